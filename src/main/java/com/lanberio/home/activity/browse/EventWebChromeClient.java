/*
 * Passes each page title the web view reports to ActivityBrowEvent.updateTitle, after the default
 * WebChromeClient handling has run.
 */
package com.lanberio.home.activity.browse;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EventWebChromeClient extends WebChromeClient {

    final ActivityBrowEvent event;

    EventWebChromeClient(ActivityBrowEvent event) {
        this.event = event;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        event.updateTitle(title);
    }
}
