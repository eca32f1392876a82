/*
 * Ties the round fragment's loading and error views to its web view. Each page start shows
 * loading, and a finish hides it only when progress reports 100. A load error shows the
 * load_failed text. URL handling is left to the default WebViewClient behaviour.
 */
package com.lanberio.home.activity.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;

class RoundWebViewClient extends WebViewClient {
    final RoundFragment roundFragment;

    RoundWebViewClient(RoundFragment fragment) {
        roundFragment = fragment;
    }

    @Override
    public void onPageStarted(WebView webView, String paramString, Bitmap paramBitmap) {
        roundFragment.showLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String paramString) {
        return super.shouldOverrideUrlLoading(webView, paramString);
    }

    @Override
    public void onPageFinished(WebView webView, String paramString) {
        if (webView.getProgress() == 100) {
            roundFragment.hideLoading();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int paramInt, String paramString1,
                                String paramString2) {
        roundFragment.showError(roundFragment.getString(R.string.load_failed));
    }
}
