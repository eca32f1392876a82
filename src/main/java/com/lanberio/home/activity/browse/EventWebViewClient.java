/*
 * Relays web view page events to ActivityBrowEvent. A page start is reported, a finished page
 * updates the back-button visibility and possibly signals load completion, and a load error shows
 * a failure message.
 */
package com.lanberio.home.activity.browse;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class EventWebViewClient extends WebViewClient {

    final ActivityBrowEvent event;

    EventWebViewClient(ActivityBrowEvent event) {
        this.event = event;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        event.onPageStart();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        /**
         * 判断是否存在上一个网页
         */
        if (event.webView.canGoBack()) {
            event.setGoBackVisible(true);
        } else {
            event.setGoBackVisible(false);
        }

        // onPageLoaded runs only when the view reports a progress of 100; at any lower progress
        // the finish event only updates the back button.
        if(view.getProgress() == 100) {
            event.onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Every error code shows the same localized load-failed text; errorCode, description and
        // failingUrl are not used.
        event.showError(event.getString(R.string.load_failed));
    }
}
