/*
 * Holds the given Context and a single Gson built at construction; it offers no methods.
 */
package com.lanberio.home.api.httputils;

import android.content.Context;

import com.google.gson.Gson;

public class HttpHelp {
    private Gson gson;
    private Context context;
    public HttpHelp(Context context) {
        this.context = context;
        gson = new Gson();
    }

}
