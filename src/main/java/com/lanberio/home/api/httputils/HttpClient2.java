package com.lanberio.home.api.httputils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求: posts the request's form-encoded body and returns the status code and body text.
 */
public class HttpClient2 {

    public static <T> HttpResult<T> execute(HttpRequest<T> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // A timeout of -1 means it was never set: keep the connection default.
            if (request.getConnectTimeout() >= 0) {
                conn.setConnectTimeout(request.getConnectTimeout());
            }
            if (request.getReadTimeout() >= 0) {
                conn.setReadTimeout(request.getReadTimeout());
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (Map.Entry<String, String> e : request.getRequestProperties().entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            String params = request.getParasStr();
            byte[] body = (params == null ? "" : params).getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            HttpResult<T> result = new HttpResult<>(request.getUrl());
            int code = conn.getResponseCode();
            result.setStatusCode(code);
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            result.setBody(in == null ? null : readText(in));
            return result;
        } finally {
            conn.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
