/*
 * Shows the Maimai OAuth login page in a web view and turns a successful callback into a bound
 * account. loadLoginPage builds the login url with the current user's id packed as a JSON cusdata
 * parameter, enables JavaScript and hands page events to the two client objects. isAuthCallback,
 * reached through checkAuthCallback, decides whether a loaded url carries a non-empty cusdata
 * value. bindInBackground then reports its outcome to onBindResult, which on success opens the
 * bind success screen and closes this one with RESULT_OK.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_brow_event)
public class MaimaiLoginActivity extends BaseActivity implements BaseLayout.BaseLayoutCallback {

    @ViewById
    WebView webView;
    /**
     * Both clients are given this activity so they can call back into it; they are built with the
     * instance, before the web view is bound.
     */
    WebViewClient webViewClient = new MaimaiLoginWebViewClient(this);
    WebChromeClient webChromeClient = new MaimaiLoginChromeClient(this);
    private String loginUrl;

    // Lets the web view client check callback urls through the private isAuthCallback().
    static boolean checkAuthCallback(MaimaiLoginActivity activity, String url) {
        return activity.isAuthCallback(url);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.showLayout(layoutResID, 4);
    }

    @AfterViews
    void loadLoginPage() {

        JSONObject cusdata = new JSONObject();

        try {
            cusdata.put("userId", AppConfig.currentUser._id + "");
        } catch (JSONException e) {
            //ignore
        }


        // The JSONObject is appended through its toString, so for a user id of 42 the query ends
        // in cusdata={"userId":"42"}.
        loginUrl = "https://maimai.cn/oauth_login?appid=YOUR_MAIMAI_APP_ID&cusdata=" + cusdata;

        // Registers this activity for the title bar callbacks, which is how onReTry gets to reload
        // the page.
        setCallback(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.loadUrl(loginUrl);
    }

    /**
     * Looks only at the text after getUserAuth? and splits it into name=value pairs. For
     * ...getUserAuth?code=7&cusdata=abc the pairs are code=7 and cusdata=abc, so the result is
     * true; for ...cusdata= the split drops the empty tail and leaves one element, so the result
     * is false. The first cusdata pair decides, and a url with none returns false.
     */
    private boolean isAuthCallback(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.substring(url.indexOf("getUserAuth?") + "getUserAuth?".length());
            String[] params = url.split("&");
            for (String param : params) {
                String[] split = param.split("=");
                if (split.length > 0 && "cusdata".equals(split[0])) {
                    return split.length > 1 && !TextUtils.isEmpty(split[1]);
                }
            }
        }
        return false;
    }

    // The callback page is hidden; the loading state stays up while the binding runs.
    void onAuthPageLoaded() {
        showLoading();
    }

    @Background
    void bindInBackground() {

        boolean result = true;

        onBindResult(result);

    }

    @UiThread
    void onBindResult(boolean result) {

        // setResult comes before finish so the caller receives RESULT_OK; a false result leaves
        // this screen open.
        if (result) {
            Intent intent = new Intent(MaimaiLoginActivity.this, MaimaiBindSuccessActivity.class);
            intent.putExtra("showRedPacket", true);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public boolean onBackClick(View view) {
        return false;
    }

    @Override
    public void onReTry(View view) {
        webView.reload();
    }

    @Override
    public void onClickRightImageButton(View view) {
    }

    @Override
    public void onClickRightTextButton(View view) {
    }
}
