/*
 * Shows a scenic spot page in a WebView and reacts to messages the page sends back. Once the views
 * are bound, loadPage installs the action-bar callback and builds the page URL from the data extra
 * plus system parameters. It then enables JavaScript, exposes ScenicJsBridge under the name
 * "Android" and loads the URL. The page calls callBack with a JSON string whose actionType selects
 * the map route screen, a photo preview or the phone dialer; any other value does nothing.
 */
package com.lanberio.home.activity.browse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_brow_event)
public class ActivityScenicDetials extends BaseActivity {

	@ViewById
	WebView webView;

	@Extra
	String data;

	/**
	 * Both clients are created with the activity, before loadPage attaches them to the WebView.
	 */
	WebViewClient webViewClient = new ScenicDetailsWebViewClient(this);
	WebChromeClient webChromeClient = new ScenicDetailsChromeClient(this);
	private BaseLayout.BaseLayoutCallback listener = new ScenicDetailsActionBarListener(this);

	@Override
	public void setContentView(int layoutResID) {
		// Any setContentView(int) call is routed through BaseActivity.showLayout, including the
		// one made by the subclass's onCreate.
		super.showLayout(layoutResID, 4);
	}

	@AfterViews
	void loadPage() {
		// The callback is installed before the page loads, so action-bar events are handled from
		// the start.
		setCallback(listener);
		String url = AppConfig.WEB_BASE_URL + "room/p_scenicDetail?param=" + data + "&systemParam="
				+ ApiBase.buildSystemParams(new String[0]);
		LogHelper.Logger2.info("ActivityScenicDetials", "ScenicDetials url=" + url);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches callBack through the object named "Android". JavaScript must be
		// enabled first, on the line above, for the page to call it.
		webView.addJavascriptInterface(new ScenicJsBridge(), "Android");
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.loadUrl(url);
	}

	class ScenicJsBridge {

		@JavascriptInterface
		public void callBack(String callBackData) {
			// WebView invokes JavascriptInterface methods on its own background thread, not the UI
			// thread. A null payload is ignored without any message.
			if (callBackData != null) {
				LogHelper.Logger2.info("ActivityScenicDetials", "callback data=" + callBackData);
				try {
					// Malformed JSON, or a largeImg payload without data or srcArr, throws here
					// and is caught by the outer handler, which shows the parse error toast.
					JSONObject obj = new JSONObject(callBackData);
					final String actionType = obj.optString("actionType");
					if ("goForLineForHouse".equals(actionType)) {
						Intent intent = new Intent(ActivityScenicDetials.this, ActivityDetialMapPath_.class);
						intent.putExtra("mLineData", obj.optString("data"));
						ActivityScenicDetials.this.startActivity(intent);
					} else if ("largeImg".equals(actionType)) {
						JSONArray srcArr = obj.getJSONObject("data").getJSONArray("srcArr");
						List<String> srcList = new ArrayList<String>(srcArr.length());
						// Entries are copied in page order, and optString turns a non-string entry
						// into its string form.
						for (int i = 0; i < srcArr.length(); i++) {
							srcList.add(srcArr.optString(i));
						}
						// optInt returns 0 when currNum is missing, so the preview opens at index
						// 0.
						int currNum = obj.getJSONObject("data").optInt("currNum");
						WebPageLauncher.startPhotoPreview((Context) ActivityScenicDetials.this, srcList, currNum);
					} else if ("callPhone".equals(actionType)) {
						try {
							// If data is missing, optJSONObject returns null and the next line
							// throws. The inner catch only prints the stack trace, so no toast is
							// shown for this case.
							JSONObject data = obj.optJSONObject("data");
							String phoneNumber = data.optString("phoneNum");
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					ToastUtil.showToast(ActivityScenicDetials.this, R.string.parse_data_err);
					e.printStackTrace();
				}

			}
		}
	}
}
