/*
 * Ties web view page events to the scenic details activity: page start begins loading, each finish
 * refreshes the back button from web history and ends loading at full progress, and errors show
 * load_failed.
 */
package com.lanberio.home.activity.browse;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class ScenicDetailsWebViewClient extends WebViewClient {
    final ActivityScenicDetials activity;

    ScenicDetailsWebViewClient(ActivityScenicDetials detials) {
        this.activity = detials;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.startLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Checked on every finish, even below full progress, so the back button tracks whether web
        // history has an earlier page.
        if(activity.webView.canGoBack()) {
            activity.updateBackButton(true);
        } else {
            activity.updateBackButton(false);
        }
        if (view.getProgress() == 100) {
            activity.finishLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        activity.setErrorInfo(activity.getString(R.string.load_failed));
    }
}
