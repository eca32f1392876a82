/*
 * Shows the notify/p_show page in a WebView with JavaScript enabled and a bridge exposed to
 * scripts as "Android". initViews builds the page URL from the web base URL, a JSON param holding
 * userId and sessionYyoh when logged in, and the system parameters. It then loads the page and
 * subscribes to NotifyStore, and onDestroyView unsubscribes. buildJsonArray, reached through
 * callBuildJsonArray, turns MsgItem lists into a JSON array, and JsBridge lets page script ask for
 * a new URL.
 */
package com.lanberio.home.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.bean.MsgItem;
import com.lanberio.home.state.NotifyStore;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoundFragment extends com.lanberio.home.activity.base.BaseFragment1
{
  WebView webView;
  private String loadedUrl;
  WebViewClient webViewClient = new RoundWebViewClient(this);

  private BaseLayout.BaseLayoutCallback bridgeListener = new RoundRetryListener(this);
  MessageCenterFragment.TabSwitchListener tabListener;
  private NotifyStore dataManager;
  private NotifyStore.Listener dataListener = new RoundChatMsgListener(this);

  // Lets the listeners outside this class build the message array.
  static JSONArray callBuildJsonArray(RoundFragment fragment, List<MsgItem> messageList) {
    return fragment.buildJsonArray(messageList);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_brow_event, 5);
  }

  public void setTabListener(MessageCenterFragment.TabSwitchListener listener)
  {
    this.tabListener = listener;
  }

  @Override
  protected void initViews(View view) {
    this.webView = ((WebView)view.findViewById(R.id.wb_event));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.addJavascriptInterface(new JsBridge(), "Android");
    this.webView.setWebViewClient(this.webViewClient);
    this.webView.setWebChromeClient(new WebChromeClient());
    setBaseLayoutCallback(this.bridgeListener);
    JsonObject params = new JsonObject();
    // When logged out, param stays an empty JSON object, written as {}.
    if (AppConfig.currentUser != null) {
      params.addProperty("userId", Integer.valueOf(AppConfig.currentUser._id));
      params.addProperty("yyoh", AppConfig.sessionYyoh);
    }
    // Example: user 42 gives param={"userId":42,"yyoh":...}, because Gson writes properties in
    // insertion order.
    this.loadedUrl = (AppConfig.WEB_BASE_URL + "notify/p_show?param=" + params.toString() + "&systemParam=" + ApiBase.buildSystemParams(new String[0]));
    Log.d("55555555", "afterCreateView");
    this.webView.loadUrl(this.loadedUrl);
    this.dataManager = NotifyStore.getInstance();
    // Subscribed after the page starts loading. The null check in onDestroyView covers a view
    // destroyed before this line ran.
    this.dataManager.addListener(this.dataListener);
  }

  /**
   * Double quotes in the summary are replaced with &quot;, presumably so the text can sit in
   * quoted HTML. An item that throws JSONException is left out, and the rest are still added.
   */
  private JSONArray buildJsonArray(List<MsgItem> messageList) {
    JSONArray jsonArray = new JSONArray();
    // The output keeps the list order, and an empty list gives an empty array.
    for (MsgItem msgItem : messageList) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("id", msgItem.getId());
        // create_date and inserter_date carry the same send time, just as summary and h5_summary
        // carry the same escaped H5 text.
        jsonObject.put("create_date", msgItem.getSendtime1());
        jsonObject.put("inserter_date", msgItem.getSendtime1());
        jsonObject.put("icon_url", msgItem.getFaceUrl());
        jsonObject.put("summary", msgItem.getH5Message().replaceAll("\"", "&quot;"));
        jsonObject.put("h5_summary", msgItem.getH5Message().replaceAll("\"", "&quot;"));
        jsonObject.put("title", msgItem.getChatContent());
        jsonObject.put("main_picture", msgItem.getLocalPath());
        jsonObject.put("message_key", msgItem.getMsgKey());
        jsonObject.put("jump_url", msgItem.getNetPath());
        jsonArray.put(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return jsonArray;
  }

  @Override
  public void onDestroyView() {
    if (this.dataManager != null) {
      this.dataManager.removeListener(this.dataListener);
    }
    super.onDestroyView();
  }

  class JsBridge
  {
    final RoundFragment roundFragment = RoundFragment.this;

    JsBridge()
    {
    }

    @JavascriptInterface
    public void callBack(String msg)
    {
      try
      {
        // Expects a JSON object such as {"actionType":"skipUrl","url":"..."}. Other action types
        // are ignored, and a missing url becomes an empty string through optString.
        JSONObject jsonObject = new JSONObject(msg);
        String actionType = jsonObject.optString("actionType");
        String linkUrl;
        if ("skipUrl".equals(actionType)) {
          linkUrl = jsonObject.optString("url");
          // WebView calls must run on the UI thread, so the URL is posted to the WebView instead
          // of being loaded here.
          RoundFragment.this.webView.post(new RoundLoadUrlRunnable(this, linkUrl));
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
