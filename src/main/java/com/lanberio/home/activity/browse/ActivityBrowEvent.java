/*
 * Shows a web page in a WebView inside BaseActivity's header, progress and error layout.
 * ActivityBrowEvent_ fills the fields from intent extras, then calls initWebView once the view is
 * bound. initWebView configures the page, the header and the click callback, and loads the
 * address. The back key walks the page history first, and finish can reopen the home screen on a
 * chosen tab.
 */
package com.lanberio.home.activity.browse;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_brow_event)
public class ActivityBrowEvent extends BaseActivity {

	@ViewById
	WebView webView;

	@Extra
	String url;

	/**
	 * 关闭时是否打开首页
	 */
	@Extra
	boolean startHome;

	/**
	 * 是否采用网站的title，
	 * 如果采用网站的title，则webView一定要设置对应的WebChromeClient否则无法得到WebTitle
	 */
	@Extra
	boolean useWebTitle;

	/**
	 * 当关闭该页面回到首页时，页面会切换到对应的tab
	 */
	@Extra
	int showTab;

	/**
	 * 默认的title
	 */
	@Extra
	String title;

	WebViewClient webViewClient = new EventWebViewClient(this);
	WebChromeClient chromeClient = new EventWebChromeClient(this);

	@Override
	public void setContentView(int layoutResID) {
		// Routes every setContentView(int) call into the BaseActivity layout that has a header, a
		// progress view and an error view, instead of a plain layout.
		super.setContentLayout(layoutResID, BaseLayout.TYPE_HEADER_PROGRESS_ErrorView);
	}

	@AfterViews
	void initWebView() {
		if (startHome) {
			// With startHome set, the back button is hidden and closing goes to the home screen
			// through finish.
			setBackButtonShown(false);
		}
		if (title != null) {
			setTitleText(title);
		}
		
		
		// layoutCallback is a field initializer, so it is already set here even though it is
		// declared further down.
		setLayoutCallback(layoutCallback);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		webView.setWebViewClient(webViewClient);
		if(useWebTitle){
			// The chrome client is attached only when useWebTitle is set.
			webView.setWebChromeClient(chromeClient);
		}
		if (url != null) {
			if(!url.startsWith("http://") && !url.startsWith("https://")){
				url = "http://" + url;
			}
			webView.loadUrl(url);
		} else {
			showErrorInfo(getString(R.string.url_empty));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back first steps through the page history. Only when there is no history left does
		// BaseActivity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void finish() {
		if (startHome) {
			// Cleared first so that a repeated finish call starts the home screen only once.
			startHome = false;
			Intent intent = new Intent(this, ActivityHome_.class);
			// The home screen receives the tab index minus one; for example, showTab 2 is sent as
			// 1.
			intent.putExtra("showtab", showTab - 1);
			this.startActivity(intent);
		}
		super.finish();
	}

	private BaseLayout.BaseLayoutCallback layoutCallback = new BrowEventActionBarListener(
			this);
}
