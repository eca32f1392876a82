/* Stand-in server: one request as ApiBase, NetworkTask and the uploaders send it. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    public final StubServer server;
    public final State state;
    /** The form fields (param, systemParam, and any other), url-decoded. */
    public final Map<String, String> form = new HashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public JsonObject param = new JsonObject();
    public JsonObject systemParam = new JsonObject();

    private Call(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    static Call read(StubServer server, HttpExchange exchange) throws IOException {
        Call call = new Call(server);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            call.readForm(query);
        }
        if (type.startsWith("multipart/")) {
            Multipart.read(type, body, call.form, call.files);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                call.form.put("systemParam", text); // ApiBase sends the system params alone when there are no params
            } else {
                call.readForm(text);
            }
        }
        call.param = object(call.form.get("param"));
        call.systemParam = object(call.form.get("systemParam"));
        return call;
    }

    private void readForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text; // systemParam is sent as plain JSON
        }
    }

    private static JsonObject object(String json) {
        if (json == null || json.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public boolean has(String name) {
        return param.has(name) && !param.get(name).isJsonNull();
    }

    public String str(String name) {
        return has(name) ? param.get(name).getAsString() : null;
    }

    /** A required text field: empty or missing is refused. */
    public String required(String name) throws ApiError {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(1, name + " is required");
        }
        return value;
    }

    public long number(String name) {
        String value = str(name);
        return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
    }

    public double decimal(String name) {
        String value = str(name);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The user this request speaks for: userId and session as ApiBase sends them; else 101. */
    public State.User user() throws ApiError {
        State.User user = state.users.get(number("userId"));
        String session = str("");
        if (user == null || (session != null && !session.equals(user.session))) {
            throw new ApiError(101, "login required");
        }
        return user;
    }

    /** The user if the request names one, else null. */
    public State.User userOrNull() {
        return state.users.get(number("userId"));
    }
}
