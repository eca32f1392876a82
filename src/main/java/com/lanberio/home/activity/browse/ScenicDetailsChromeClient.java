/*
 * Passes each page title the web view reports to setPageTitle on the scenic details activity,
 * after the default WebChromeClient handling runs.
 */
package com.lanberio.home.activity.browse;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ScenicDetailsChromeClient extends WebChromeClient {
    final ActivityScenicDetials activity;

    ScenicDetailsChromeClient(ActivityScenicDetials detials) {
        this.activity = detials;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
    }
}
