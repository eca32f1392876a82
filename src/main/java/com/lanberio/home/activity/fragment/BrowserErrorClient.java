/*
 * WebView client that hides the whole web view as soon as a load error is reported through the
 * four-argument error callback, so nothing of the failed page stays visible.
 */
package com.lanberio.home.activity.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserErrorClient extends WebViewClient {
    final BrowserFragment owner;

    BrowserErrorClient(BrowserFragment browserFragment) {
        owner = browserFragment;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        webView.setVisibility(View.GONE);
    }
}
