/* Stand-in server: uploads (put.php, UploadApi), version/getLastVersion (UpdateApi), and the third-party house import login (VerifyApi). */
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class AppRoutes {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public static void register(StubServer server) {
        server.route("put.php", AppRoutes::upload);
        server.route("version/getLastVersion", call -> version(call.server));
        server.route("house/getVerifyCode", AppRoutes::captcha);
        server.route("house/getHouseListInOtherPlatform", AppRoutes::importHouses);
    }

    /** Multipart: uploadedfile (the file), pt (resource type), userId. Answers imageId (the app's "pn") and its url. */
    private static JsonObject upload(Call call) throws ApiError {
        String userId = call.form.get("userId");
        State.User u = userId == null ? null : call.state.users.get((long) Double.parseDouble(userId.trim()));
        if (u == null || u.session == null) {
            throw new ApiError(101, "login required");
        }
        byte[] bytes = call.files.get("uploadedfile");
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(1, "uploadedfile is required");
        }
        Files.Stored file = call.state.files.add(call.state, u.id, bytes);
        JsonObject result = new JsonObject();
        result.addProperty("imageId", file.id);
        result.addProperty("url", call.server.webBaseUrl() + "file/" + file.id);
        return result;
    }

    private static JsonObject version(StubServer server) {
        JsonObject v = new JsonObject();
        v.addProperty("version", Accounts.APP_VERSION[0]);
        v.addProperty("description", Accounts.APP_VERSION[1]);
        v.addProperty("createdAt", Accounts.APP_VERSION[2]);
        v.addProperty("path", server.webBaseUrl() + "download");
        v.addProperty("isNeedUpdate", 0);
        JsonObject result = new JsonObject();
        result.add("Version", v);
        result.addProperty("theme", 0);
        return result;
    }

    /** A fresh captcha for the platform login; its picture is served as an uploaded file. */
    private static JsonObject captcha(Call call) throws ApiError {
        State.User me = call.user();
        int platform = (int) call.number("platformType");
        if (platform <= 0) {
            throw new ApiError(1, "platformType is required");
        }
        String code = String.format("%04d", AccountRoutes.RANDOM.nextInt(10_000));
        call.state.accounts.captchas.put(me.id + ":" + platform, code);
        Files.Stored file = call.state.files.add(call.state, me.id, picture(code));
        JsonObject result = new JsonObject();
        result.addProperty("verifyCodeUrl", call.server.webBaseUrl() + "file/" + file.id);
        return result;
    }

    static byte[] picture(String text) {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 18, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The stand-in reaches no other platform: after the account and captcha checks it finds no houses there (40008). */
    private static Object importHouses(Call call) throws ApiError {
        State.User me = call.user();
        String account = call.str("account"), password = call.str("password");
        if (account == null || account.isBlank() || password == null || password.isBlank()) {
            throw new ApiError(40034, "wrong account or password");
        }
        String key = me.id + ":" + (int) call.number("platformType");
        String code = call.state.accounts.captchas.get(key);
        if (code == null || !code.equals(call.str("verifyCode"))) {
            throw new ApiError(103, "wrong verification code");
        }
        call.state.accounts.captchas.remove(key);
        throw new ApiError(40008, "no houses found on that platform");
    }
}
