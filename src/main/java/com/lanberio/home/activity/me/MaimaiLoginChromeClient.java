/*
 * Copies each page title the WebView reports into the activity's title bar, after the base
 * WebChromeClient has handled it.
 */
package com.lanberio.home.activity.me;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MaimaiLoginChromeClient extends WebChromeClient {
    final MaimaiLoginActivity activity;

    MaimaiLoginChromeClient(MaimaiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(title);
    }
}
