/*
 * Web view client that drives the notification fragment's loading states: page start calls
 * hideLoading, a finished page at full progress calls showEmptyLoading, and a load error shows the
 * network_err message through showLoading.
 */
package com.lanberio.home.activity.chat.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class NotificationWebViewClient extends WebViewClient {

    final NotificationFragmentH5 fragment;

    NotificationWebViewClient(NotificationFragmentH5 param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public void onPageStarted(WebView param1, String param2, Bitmap param3) {
        fragment.hideLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView param1, String param2) {
        // Finished calls at progress below 100 leave the loading state as it is.
        if (param1.getProgress() == 100) {
            fragment.showEmptyLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.showLoading(fragment.getString(R.string.network_err));
    }
}
