package com.lanberio.home.activity.redpacket;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.HouseApi;
import com.lanberio.home.bean.BeanRedLinkInfo;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

/**
 * Opens the coupon share page of a banner: the signed-in user's link id is fetched first, then the
 * page for that link is shown.
 */
@EActivity
public class ActivityRedPacketShareH5 extends BaseActivity {

	@Extra
	int mCouponType;

	WebView webView;
	ProgressBar progress;

	/**
	 * There is no layout resource for this screen, so the page view and its progress bar are built
	 * here.
	 */
	View buildViews() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		progress = new ProgressBar(this);
		FrameLayout root = new FrameLayout(this);
		root.addView(webView);
		root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return root;
	}

	void setupViews() {
		setTitle(R.string.redPacket);
		progress.setVisibility(View.VISIBLE);
		loadLinkInfo();
	}

	@Background
	void loadLinkInfo() {
		HouseApi api = new HouseApi(0);
		JSONObject result = api.getUserLinkId(true, null);
		BeanRedLinkInfo info = null;
		if (result != null) {
			info = new BeanRedLinkInfo();
			info.apiFromJson(result);
		}
		onLinkInfoLoaded(info, api.getErrorMessage());
	}

	@UiThread
	void onLinkInfoLoaded(BeanRedLinkInfo info, String message) {
		progress.setVisibility(View.GONE);
		if (info == null || info.linkId == null || info.linkId.length() == 0) {
			ToastUtil.showMessage(this, message == null ? getString(R.string.load_failed) : message);
			return;
		}
		// The banner's coupon type wins over the one the link reports.
		int couponType = mCouponType != 0 ? mCouponType : info.couponType;
		webView.loadUrl(AppConfig.WEB_BASE_URL + "redPacket/p_sharePacket?linkId=" + info.linkId + "&couponType=" + couponType);
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
