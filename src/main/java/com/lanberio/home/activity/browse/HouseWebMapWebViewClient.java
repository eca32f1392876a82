/*
 * Ties web view page events to the map activity's loading state: page start begins loading, a
 * finish at full progress ends it, and load errors show load_failed.
 */
package com.lanberio.home.activity.browse;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class HouseWebMapWebViewClient extends WebViewClient {
    final ActivityBrowseHouseWebMap map;

    HouseWebMapWebViewClient(ActivityBrowseHouseWebMap map) {
        this.map = map;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        map.startLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Loading ends only when the view reports progress 100; a finish reported at, say, 80
        // leaves the loading state on.
        if (view.getProgress() == 100) {
            map.finishLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        map.setErrorInfo(map.getString(R.string.load_failed));
    }
}
