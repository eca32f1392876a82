/*
 * Shows the notification list as a web page inside a WebView and links that page to native
 * screens. onCreate stores this instance in a static field and takes the NotifyStore singleton.
 * initViews subscribes a message observer and loads the page only when a user is logged in.
 * pushMessage turns a MsgItem into JSON with buildMessageJson and passes it to a JavaScript
 * function in the page. The page calls back through JsBridge to open native screens, and
 * onDestroyView removes the observer.
 */
package com.lanberio.home.activity.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.fragment.MessageCenterFragment;
import com.lanberio.home.activity.service.NotificationHelper;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.api.CommentApi;
import com.lanberio.home.bean.JumpParam;
import com.lanberio.home.bean.MsgItem;
import com.lanberio.home.state.NotifyStore;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.UrlBuilder;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.e.TextUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragmentH5 extends BaseFragment1 {

    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static Fragment currentFragment;
    public static final String TAG = NotificationFragmentH5.class.getSimpleName();
    MessageCenterFragment.TabSwitchListener messageCenterListener;
    private NotifyStore messageManager;
    WebView webView;
    /**
     * Added to the store in initViews and removed in onDestroyView, so each view lifetime adds and
     * removes it once.
     */
    private NotifyStore.ChatMsgObserver messageListener = new NotificationMsgCallback(this);
    private BaseLayout.BaseLayoutCallback dataListener = new NotificationRetryListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewConfig(R.layout.notification_fragment_h5, 5);
        messageManager = NotifyStore.getInstance();
        currentFragment = this;
    }

    @Override
    public void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.notification_webView);
        // Hands the retry listener to the base layout before any page is loaded.
        setLayoutCallback(dataListener);
        messageManager.addObserver(messageListener);
        // setupWebView reads currentUser._id, so with no user the WebView is left blank.
        if (AppConfig.currentUser != null) {
            setupWebView(webView);
        }
    }

    public void setMessageCenterListener(MessageCenterFragment.TabSwitchListener messageCenterLis) {
        messageCenterListener = messageCenterLis;
    }

    private void setupWebView(WebView webView) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("yyoh", AppConfig.sessionYyoh);
        jsonObject.addProperty("userId", AppConfig.currentUser._id);
        // The JSON is appended as raw text, for example param={"yyoh":...,"userId":...}, followed
        // by the systemParam string from ApiBase.
        String webUrl = AppConfig.WEB_BASE_URL + "notify/p_notifyInfo?param=" + jsonObject.toString() + "&systemParam=" + ApiBase.buildSystemParams();
        LogHelper.info("5555555", "setWebViewSetting: " + webUrl);
        WebSettings setting = webView.getSettings();
        // JavaScript must be on both for the bridge and for the javascript: URLs that pushMessage
        // loads.
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new NotificationWebViewClient(this));
        webView.requestFocus();
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        // The page reaches JsBridge as the global object Android; only its @JavascriptInterface
        // methods are callable from script.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(webUrl);
    }

    /**
     * Builds the object the page expects: sender fields come from the item and receive fields from
     * the logged-in user. If a put throws, the exception is swallowed and the fields added so far
     * are returned.
     */
    private JSONObject buildMessageJson(MsgItem item) {
        JSONObject json = new JSONObject();
        try {
            // Message type 2 maps to ifSender 1; every other type maps to 0.
            json.put("ifSender", item.getType() == 2 ? 1 : 0);
            json.put("houseId", item.getHouseId());
            json.put("sender_userId", item.getChatUserId());
            json.put("sender_nickName", item.getNickname());
            json.put("sender_faceUrl", UrlBuilder.buildGetUrl("http://image.example/", item.getFaceUrl(), AppConfig.tabHome, "large"));
            json.put("receive_userId", AppConfig.currentUser._id);
            json.put("receive_nickName", AppConfig.currentUser.nickName);
            json.put("receive_faceUrl", UrlBuilder.buildGetUrl("http://image.example/", AppConfig.currentUser.faceUrl, AppConfig.tabHome, "large"));
            json.put("createTime", item.getSendtime1());
            json.put("insertDate", item.getSendtime1());
            json.put("messageId", item.getId());
            String content = item.getH5Message();
            // Double quotes become &quot;, so say "hi" is sent as say &quot;hi&quot; before the
            // half-width conversion; null or empty text becomes "".
            if (!TextUtil.isEmpty(item.getH5Message()) && item.getH5Message().contains("\"")) {
                content = item.getH5Message().replaceAll("\"", "&quot;");
            }
            json.put("messageText", TextUtil.isEmpty(content) ? "" : TextUtil.toHalfWidth(content));
            json.put("messageKey", item.getMsgKey());
            json.put("messageType", item.getContentType());
            json.put("messagePicture", item.getLocalPath());
            // Only content type 2 carries a network picture path in addition to the local one.
            if (item.getContentType() == 2) {
                json.put("messagePictureNetUrl", item.getNetPath());
            }
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public void handleMessage(int type, Message msg) {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (messageManager != null) {
            messageManager.removeObserver(messageListener);
        }
        super.onDestroyView();
    }

    /**
     * Requires initViews to have set webView. JSONObject.quote turns the JSON text into a
     * JavaScript string literal, so the page function receives a string it must parse itself.
     */
    void pushMessage(MsgItem item) {
        JSONObject json = buildMessageJson(item);
        // Content type 1001 goes to the consult-info handler; every other type goes to the list
        // handler.
        if (item.getContentType() == 1001) {
            webView.loadUrl("javascript:chatInfoPageForConsultInfo(" + JSONObject.quote(json.toString()) + ")");
        } else {
            webView.loadUrl("javascript:receiveMessageInfoForList(" + JSONObject.quote(json.toString()) + ")");
        }
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread, so screen work is
     * posted through webView.post.
     */
    class JsBridge {
        final NotificationFragmentH5 fragment = NotificationFragmentH5.this;
        @JavascriptInterface
        public void skipAppPage(String jsonStr) {
            if (jsonStr != null) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONObject dataJson = json.optJSONObject("data");
                    JumpParam param = EntityMapper.fromJson(JumpParam.class, dataJson);
                    param.setTabType("0");
                    Intent intent = NotificationHelper.makeIntent(getActivity(), null, param);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void callBack(String jsonStr) {
            try {
                JSONObject data = new JSONObject(jsonStr);
                LogHelper.info(TAG, "callBack: " + jsonStr);
                // A missing or null actionType, or an unknown value, does nothing.
                if (data.has("actionType") && !data.isNull("actionType")) {
                    String actionType = data.optString("actionType");
                    if ("evaluateOrder".equals(actionType)) {
                        // Repeated taps within the fast-click window are ignored.
                        if (TimeUtil.isFastClick(webView)) {
                            return;
                        }
                        // Any id missing from the payload becomes -1 and is passed on as is.
                        int houseId = data.optInt("houseId", -1);
                        int ownerId = data.optInt("ownerId", -1);
                        int userId = data.optInt("userId", -1);
                        int orderId = data.optInt("orderId", -1);
                        CommentApi api = new CommentApi(0);
                        // Runs on the bridge thread and reads its result right away.
                        // hasUserComment 0 opens the comment screen, 1 shows the house's existing
                        // comments, and any other value does nothing.
                        boolean checked = api.checkHasComment(orderId + "");
                        if (checked) {
                            int type = api.hasUserComment;
                            if (type == 0) {
                                OrderCommentLauncher launcher = new OrderCommentLauncher(this, data, userId, ownerId, houseId, orderId);
                                webView.post(launcher);
                            } else if (type == 1) {
                                CommentApi api1 = new CommentApi(1);
                                List items = new ArrayList<>();
                                // If fetching the list fails, the shower is still posted with an
                                // empty list.
                                boolean listChecked = api1.getCommentListByHouseId(houseId);
                                if (listChecked) {
                                    items = api1.commentList;
                                }
                                CommentListShower shower = new CommentListShower(this, items);
                                webView.post(shower);
                            }
                        }
                    } else if ("skipUrl".equals(actionType)) {
                        // optString yields an empty string when url is absent, and that is still
                        // passed to the launcher.
                        String url = data.optString("url");
                        EventBrowseLauncher launcher = new EventBrowseLauncher(this, url);
                        webView.post(launcher);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
