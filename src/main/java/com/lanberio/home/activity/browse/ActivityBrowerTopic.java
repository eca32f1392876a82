/*
 * Shows a web page in an ObservableWebView under an overlay title bar that fades from transparent
 * to white as the page scrolls, and offers sharing when share details arrive as a JSON extra.
 * initData runs once the views are bound: it parses shareInfo, wires the WebView clients, the
 * Android script bridge and the scroll listener, and then loads url. setupShare reads the four
 * share fields again on every onResume and builds shareService, which onShareClick and
 * onActivityResult rely on. Pages call back through JsBridge.callBack to open native house or user
 * screens, and finish can hand off to the home screen when startHome is set.
 */
package com.lanberio.home.activity.browse;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.common.ObservableWebView;
import com.lanberio.home.common.SharePopupWindow;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.observablewebview_layout)
public class ActivityBrowerTopic extends BaseActivity {

    @ViewById
    ObservableWebView webView;
    @ViewById
    RelativeLayout actionBarHeader;
    @ViewById
    ImageView backButton;
    @ViewById
    ImageView shadowView;
    @ViewById
    ImageView shareButton;
    @ViewById
    TextView titleView;
    @Extra
    String url;
    @Extra
    String title;
    @Extra
    boolean useWebTitle;
    @Extra
    boolean startHome;
    @Extra
    int showTab;
    @Extra
    String shareInfo;
    /**
     * Both clients belong to this activity instance, and initData attaches the chrome client only
     * when useWebTitle is true.
     */
    WebViewClient webViewClient = new BrowerTopicWebViewClient(this);
    WebChromeClient webChromeClient = new BrowerTopicChromeClient(this);
    /**
     * Height in pixels over which the title bar fades in, derived from 200dp in initData and zero
     * before that.
     */
    private int scrollThreshold;
    private ArgbEvaluator argbEvaluator;
    private int transparentColor;
    private int whiteColor;
    private ObservableWebView.ObservableWebObserver scrollListener = new BrowerTopicScrollListener(this);
    private BaseLayout.BaseLayoutCallback titleBarListener = new BrowerTopicActionBarListener(this);
    UMSocialService shareService;
    SharePopupWindow sharePopup;
    /**
     * These are filled only when the shareInfo extra parses as JSON. Otherwise all four stay null,
     * which keeps setupShare from enabling sharing.
     */
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String sharePicUrl;

    @Override
    public void setContentView(int layoutResId) {
        super.showLayout(layoutResId, 5);
    }

    @AfterViews
    void initData() {
        // optString returns an empty string for a missing key, so a valid object that lacks, say,
        // picUrl still gives non-null fields and setupShare goes ahead. Only a parse failure
        // leaves all four null, because the constructor throws before any field is assigned.
        if (!TextUtils.isEmpty(shareInfo)) {
            try {
                JSONObject json = new JSONObject(shareInfo);
                shareTitle = json.optString("title");
                shareDescription = json.optString("description");
                shareUrl = json.optString("shareUrl");
                sharePicUrl = json.optString("picUrl");
            } catch (JSONException e) {
            }
        }
        if (startHome) {
            setTryButtonVisible(false);
        }
        webView.setOnLongClickListener(new BrowerTopicLongClickListener(this));
        setCallback(titleBarListener);
        // JavaScript must be enabled for page scripts to reach the bridge registered next under
        // the name Android.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(new JsBridge(), "Android");
        if (useWebTitle) {
            webView.setWebChromeClient(webChromeClient);
        }
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        } else {
            showMessage(getString(R.string.url_empty));
        }
        // Example: at a display density of 2.0, 200dp becomes 400 pixels, so the bar is fully
        // white from a scroll of 400 onward.
        scrollThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics());

        argbEvaluator = new ArgbEvaluator();
        transparentColor = getResources().getColor(android.R.color.transparent);
        whiteColor = getResources().getColor(android.R.color.white);
        // Registered last, once the threshold and both colours are in place.
        webView.setOnScrollChangedCallback(scrollListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Click
    void onBackClick() {
        finish();
    }

    @Override
    public void finish() {
        // startHome is cleared before the launch so a second finish call on this instance does not
        // open the home screen twice. The home screen receives showTab minus one, so showTab 2 is
        // sent as showtab 1.
        if (startHome) {
            startHome = false;
            Intent intent = new Intent(this, ActivityHome_.class);
            intent.putExtra("showtab", showTab - 1);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Maps l against scrollThreshold in three bands. At or below zero the bar is fully transparent
     * with white icons and no title. Strictly between zero and the threshold the background is
     * blended, still with white icons and no title. At or past the threshold it is opaque white
     * with a shadow, dark icons and the title. Every call resets icons and title, so it can be
     * called repeatedly with any value.
     */
    void updateTitleBar(int l) {
        // 滚动距离在0到阈值之间，标题栏渐变显示
        if (l > 0 && l < scrollThreshold) {
            // Example: with a 400-pixel threshold, l = 100 gives a fraction of 0.25, a background
            // about a quarter of the way from transparent to white.
            float fraction = (float) l * 1.0f / (float) scrollThreshold;
            int color = (Integer) argbEvaluator.evaluate(fraction, transparentColor, whiteColor);
            actionBarHeader.setBackgroundColor(color);
            shadowView.setVisibility(View.GONE);
            backButton.setImageResource(R.drawable.whiteback);
            shareButton.setImageResource(R.drawable.bar_share_white);
            titleView.setText("");
            // 滚动距离为0，标题栏全透明显示
        } else if (l <= 0) {
            actionBarHeader.setBackgroundColor(transparentColor);
            shadowView.setVisibility(View.GONE);
            backButton.setImageResource(R.drawable.whiteback);
            shareButton.setImageResource(R.drawable.bar_share_white);
            titleView.setText("");
        }
        // 滚动距离大于等于阈值，标题栏完全显示
        else if (l >= scrollThreshold) {
            actionBarHeader.setBackgroundColor(whiteColor);
            shadowView.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.black_back);
            shareButton.setImageResource(R.drawable.bar_share_black);
            titleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler that setupShare registered for this request code. Results with
        // no matching handler are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Click
    void onShareClick(View v) {
        // Quick repeat taps are dropped, and nothing opens until setupShare has created
        // shareService.
        if (TimeUtil.isFastClick(v)) return;
        if (shareService != null) {
            // The popup is built on the first tap and reused after that.
            if (sharePopup == null) {
                BrowerTopicShareClickListener listener = new BrowerTopicShareClickListener(this);
                sharePopup = new SharePopupWindow(this, listener);
                sharePopup.setOptionEnabled(false);
            }
            sharePopup.showAtLocation(shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void setupShare() {
        // Any null field means there is no usable share data, so shareService is not created and
        // the share button keeps the visibility the layout gives it.
        if (shareDescription == null || shareTitle == null
                || sharePicUrl == null || shareUrl == null) return;
        shareButton.setVisibility(View.VISIBLE);
        // onResume calls this every time, so the service and all three share targets are rebuilt
        // on each return to the activity.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(this);
        SinaShareContent content = new SinaShareContent();
        // The Sina text is the description followed directly by the link, with no separator.
        content.setShareContent(shareDescription + shareUrl);
        content.setTitle(shareTitle);
        content.setShareImage(new UMImage(this, sharePicUrl));
        shareService.getConfig().closeToast();
        content.setTargetUrl(shareUrl);
        shareService.setShareMedia(content);
        shareService.getConfig().setSsoHandler(sinaSsoHandler);
        sinaSsoHandler.addToSocialSDK();
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        WeiXinShareContent weiXinContent = new WeiXinShareContent();
        weiXinContent.setTitle(shareTitle);
        weiXinContent.setShareContent(shareDescription);
        UMImage image1 = new UMImage(this, sharePicUrl);
        weiXinContent.setShareImage(image1);
        weiXinContent.setTargetUrl(shareUrl);
        shareService.setShareMedia(weiXinContent);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setTitle(shareTitle);
        circleContent.setShareContent(shareDescription);
        circleContent.setShareImage(new UMImage(this, sharePicUrl));
        circleContent.setTargetUrl(shareUrl);
        shareService.setShareMedia(circleContent);
        wxCircleHandler.addToSocialSDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupShare();
    }

    /**
     * Exposed to page scripts under the name Android by initData.
     */
    class JsBridge {
        @JavascriptInterface
        public void callBack(String data) {
            if (data == null) return;
            String actionType = null;
            JSONObject jsonData = null;
            try {
                JSONObject jsonObj = new JSONObject(data);
                actionType = jsonObj.optString("actionType");
                jsonData = jsonObj.getJSONObject("data");
            } catch (JSONException e1) {
                ToastUtil.showToast(ActivityBrowerTopic.this, getString(R.string.parse_data_err));
                return;
            }

            // An actionType that matches neither branch is ignored.
            if ("jumpToHouse".equals(actionType)) {
                int id = 0;
                try {
                    // A missing houseId defaults to 0 and that house is still opened. A
                    // non-numeric value such as 12a shows the parse-error toast instead.
                    id = Integer.parseInt(jsonData.optString("houseId", "0"));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(ActivityBrowerTopic.this, getString(R.string.parse_data_err));
                    return;
                }
                Intent intent = new Intent(ActivityBrowerTopic.this,
                        ActivityHouseDetails_.class);
                intent.putExtra("id", id);
                intent.putExtra("isOwnerBrowse", false);
                intent.putExtra("isForResult", false);
                intent.putExtra("isFinishActivityClassList", true);
                startActivity(intent);
            } else if ("jumpToUserInfo".equals(actionType)) {
                int userId = 0;
                try {
                    // Same rule as houseId: a missing userId gives 0, and a non-numeric one stops
                    // with the parse-error toast.
                    userId = Integer.parseInt(jsonData.optString("userId", "0"));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(ActivityBrowerTopic.this, getString(R.string.parse_data_err));
                    return;
                }
                WebPageLauncher.startUserDetail(ActivityBrowerTopic.this, userId, 1);
            }
        }
    }

}
