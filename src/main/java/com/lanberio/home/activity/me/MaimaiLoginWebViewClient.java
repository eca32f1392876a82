/*
 * Drives the login WebView's loading state and detects the auth callback page. Every page start
 * shows loading. A URL containing the auth marker is hidden and is either rewritten with the user
 * id or, once checkAuthCallback accepts it, triggers onAuthPageLoaded and bindInBackground when it
 * finishes loading.
 */
package com.lanberio.home.activity.me;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import org.json.JSONException;
import org.json.JSONObject;

class MaimaiLoginWebViewClient extends WebViewClient {
    final MaimaiLoginActivity activity;

    MaimaiLoginWebViewClient(MaimaiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // indexOf > 0 requires the marker to appear after the first character, so a URL that
        // starts with the marker does not match.
        if (url != null && url.indexOf("maimai/getUserAuth?") > 0) {
            view.setVisibility(View.GONE);

            // A rejected callback gets the JSON appended verbatim, e.g. ...getUserAuth?a=1 becomes
            // ...getUserAuth?a=1{"userId":"42"}; returning true stops the WebView from loading the
            // original URL.
            if (!MaimaiLoginActivity.checkAuthCallback(activity, url)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", "" + AppConfig.currentUser._id);
                } catch (JSONException ignored) {
                }
                // Reload the auth page with the current user id appended
                view.loadUrl(url + object);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.indexOf("maimai/getUserAuth?") > 0) {
            if (MaimaiLoginActivity.checkAuthCallback(activity, url)) {
                activity.onAuthPageLoaded();
                activity.bindInBackground();
            }
        } else {
            // Other pages reveal the content view only once progress has reached 100.
            if (view.getProgress() == 100)
                activity.showContent();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showError(activity.getString(R.string.network_err));
    }
}
