package com.lanberio.home.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

public class AppApiTest extends ServerTestBase {

    @Test
    public void uploadedPictureIsServedAtTheUrlTheServerGave() throws Exception {
        ApiFlows.signUp(server, "13800000061");
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), jpeg);

        UploadApi api = new UploadApi();
        assertTrue(api.getErrorMessage(), api.uploadImage(file, 1));
        Map<?, ?> info = (Map<?, ?>) api.getImageInfo();
        assertEquals(api.getImageId(), info.get("pn"));

        HttpURLConnection conn = (HttpURLConnection) new URL((String) info.get("url")).openConnection();
        assertEquals(200, conn.getResponseCode());
        assertEquals("image/jpeg", conn.getContentType());
        try (InputStream in = conn.getInputStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void uploadWithoutSignInIsRefused() throws Exception {
        ApiFlows.signUp(server, "13800000062");
        new UserApi().logout();
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 0, 0});
        UploadApi api = new UploadApi();
        assertFalse(api.uploadImage(file, 1));
        assertTrue(server.state.files.byId.isEmpty());
    }

    @Test
    public void lastVersionIsTheInstalledOneSoNoUpdateIsOffered() {
        UpdateApi api = new UpdateApi();
        assertTrue(api.getErrorMessage(), api.fetchLastVersion());
        assertEquals("1", api.versionName);
        assertTrue(api.downloadUrl.startsWith(server.webBaseUrl()));
        assertEquals(0, api.needUpdate);
        assertFalse(api.checkNeedUpdate());
    }

    @Test
    public void forbiddenWordsComeOnlyWhenTheServersListIsNewer() {
        String[] words = new ForbidWordApi().getForbidWords(0);
        assertTrue(words[0].contains(","));
        assertNull(new ForbidWordApi().getForbidWords(Integer.parseInt(words[2])));
    }
}
