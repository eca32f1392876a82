/*
 * Stand-in for the app's server, which cannot be had here: the JDK's HTTP server on loopback.
 * The api paths answer ApiBase's protocol (POST param=<json>&systemParam=<json>, reply
 * {"status":{"status_code":N,"status_reason":"..."},"result":...}) from the state in memory;
 * "web/" serves the pages the WebView screens load.
 * Start: mvn -q exec:java -Dexec.mainClass=server.StubServer [-Dstub.port=8090]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    public static final String API = "/api/";
    public static final String WEB = "/web/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8090"));
        StubServer server = start(Integer.parseInt(port));
        System.out.println("stub server on http://127.0.0.1:" + server.port() + API);
    }

    /** Starts on loopback; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        Routes.registerAll(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public String webBaseUrl() {
        return "http://127.0.0.1:" + port() + WEB;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(API)) {
                send(exchange, 200, "application/json", answer(path.substring(API.length()), exchange));
            } else if (path.startsWith(WEB)) {
                Files.Stored file;
                synchronized (state) {
                    file = state.files.find(path.substring(WEB.length()), exchange.getRequestURI());
                }
                if (file != null) {
                    sendBytes(exchange, 200, file.type, file.bytes);
                } else {
                    send(exchange, 200, "text/html", WebPages.page(this, path.substring(WEB.length()), exchange.getRequestURI()));
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private String answer(String path, HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject status = new JsonObject();
        Object result = null;
        Route route = routes.get(path);
        int code = 0;
        String reason = "";
        if (route == null) {
            code = 404;
            reason = "no such path: " + path;
        } else {
            try {
                synchronized (state) {
                    result = route.handle(Call.read(this, exchange));
                }
            } catch (ApiError e) {
                code = e.code;
                reason = e.getMessage();
                result = e.result;
            }
        }
        status.addProperty("status_code", code);
        status.addProperty("status_reason", reason);
        reply.add("status", status);
        if (code == 0 || result != null) { // a refusal without a result has none, so the app shows status_reason
            reply.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return GSON.toJson(reply);
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        sendBytes(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
