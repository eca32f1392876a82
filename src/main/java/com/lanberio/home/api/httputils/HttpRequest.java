/*
 * Carries what is needed to send one HTTP request: the target URL, a body string that is already
 * encoded, two timeouts and a map of header values. NetworkTask builds one from the server base
 * URL plus an API path and a "param=…&systemParam=…" body, then sets the connect and read timeouts
 * before handing it to the HTTP client. Both timeouts begin at -1, and the setters reject negative
 * values, so -1 can only mean "never set".
 */
package com.lanberio.home.api.httputils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest<T> {
    private String url;
    private String paramsStr;
    private int connectTimeout;
    private int readTimeout;
    private Map<String,String> requestProperties;
    private Class<T> responseClass; //响应的类型
    public HttpRequest(String strUrl, String strJson) {
        this.url = strUrl;
        this.paramsStr = strJson;
        // -1 marks an unset timeout; it cannot come back later, because the setters throw on any
        // negative value.
        this.connectTimeout = -1;
        this.readTimeout = -1;
        requestProperties = new HashMap<>();

    }

    public String getUrl() {
        return url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Zero is accepted; only values below zero throw IllegalArgumentException.
     */
    public void setConnectTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout can not be negative");
        }
        connectTimeout = timeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout can not be negative");
        }
        readTimeout = timeout;
    }

    public String getParasStr() {
        return paramsStr;
    }

    /**
     * Returns the map itself, so a caller adds headers by putting entries into it.
     */
    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    @Override
    public String toString() {
        return "HttpRequest{" +
                "url='" + url + '\'' +
                ", connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", parasStr='" + paramsStr + '\'' +
                ", requestProperties=" + requestProperties +
                ", mClazz=" + responseClass +
                '}';
    }
}
