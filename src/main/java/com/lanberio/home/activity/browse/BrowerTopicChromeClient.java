/*
 * Copies each page title the web view reports into the topic's title field, after default
 * WebChromeClient handling, so that field holds the most recent title.
 */
package com.lanberio.home.activity.browse;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowerTopicChromeClient extends WebChromeClient {
    final ActivityBrowerTopic topic;

    BrowerTopicChromeClient(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        topic.title = title;
    }
}
