/*
 * Ties web view page events to the topic activity's loading state: page start begins loading, a
 * finish at full progress ends it, and load errors show load_failed.
 */
package com.lanberio.home.activity.browse;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class BrowerTopicWebViewClient extends WebViewClient {
    final ActivityBrowerTopic topic;

    BrowerTopicWebViewClient(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        topic.startLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Loading is ended only when the view reports progress 100; a finish at, say, 80 leaves
        // the loading state on.
        if (view.getProgress() == 100) {
            topic.finishLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        topic.setErrorInfo(topic.getString(R.string.load_failed));
    }
}
