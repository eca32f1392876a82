/*
 * Holds one HTTP reply: the body text, the status code and the URL. The status code starts at -1,
 * so a result that was never filled from a reply can never equal HTTP_OK. addParam stores extra
 * string values in a map that starts out empty.
 */
package com.lanberio.home.api.httputils;

import java.util.HashMap;
import java.util.Map;

public class HttpResult<T>{
    private String body;
    private int statusCode;
    private String url;
    private Map<String, Object> params;

    public HttpResult() {
        statusCode = -1;
        params = new HashMap<String, Object>();
    }

    /**
     * The single argument is stored as the URL.
     */
    public HttpResult(String title) {
        this.url = title;
        statusCode = -1;
        params = new HashMap<String, Object>();
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void addParam(String key, String value) {
        if (params != null)
            params.put(key, value);
    }
}
