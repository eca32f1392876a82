/*
 * Shows the logged-in user's avatar, nickname and landlord or tenant menus, or a logged-out
 * layout, using AndroidAnnotations for view binding, clicks, threads and activity results.
 * fetchUserInfo refreshes the profile on a background thread and updateUserInfo draws it on the UI
 * thread. A fetch starts when the views are ready, when the page becomes visible, on login or
 * refresh messages, and after request 112 returns. Each menu click is debounced, ignored while
 * detached and gated by AppConfig.checkLogin with its own request code. That code's result handler
 * redraws the profile and, for most codes, reopens the requested screen on RESULT_OK.
 */
package com.lanberio.home.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.house.ActivityHmMain;
import com.lanberio.home.activity.me.ActivityCollectionMode_;
import com.lanberio.home.activity.me.ActivityMeCertification_;
import com.lanberio.home.activity.me.ActivityMeSetting_;
import com.lanberio.home.activity.order.ActivityOrderCalendar_;
import com.lanberio.home.activity.order.ActivityOrderOwner;
import com.lanberio.home.activity.redpacket.ActivityRedPacket_;
import com.lanberio.home.activity.user.ToBeHouseOwnerActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class HomeMeFragment extends BaseFragment1 {
	/**
	 * Message what codes for handleMessage: switch to logged in, switch to logged out, and refresh
	 * user info.
	 */
	public static final int ACTION_SWITCH_TO_LOGIN = 1;
	public static final int ACTION_SWITCH_TO_NOLOGIN = 2;
	public static final int ACTION_SWITCH_refreshUserInfo = 3;

	/**
	 * These views are injected by AndroidAnnotations before onViewsReady runs.
	 */
	@ViewById
	ImageView avatarView;
	@ViewById
	TextView nickNameView;
	@ViewById
	TextView shareCouponView;
	@ViewById
	ImageView iconView;
	@ViewById
	TextView loginHintView;
	@ViewById
	TextView becomeLandlordView;
	@ViewById
	TextView orderCountView;
	@ViewById
	LinearLayout landlordLayout;
	@ViewById
	LinearLayout tenantLayout;
	@ViewById
	LinearLayout menuLayout;
	@ViewById
	ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.home_me_layout, 2);
	}

	/**
	 * Runs after view injection, so the view updates that fetchUserInfo leads to find their views
	 * already bound.
	 */
	@AfterViews
	void onViewsReady() {
		fetchUserInfo();
	}

	/**
	 * Runs on the UI thread even when fetchUserInfo calls it from its background thread. It
	 * returns early once the fragment is detached, because it reads resources and views.
	 */
	@UiThread
	void updateUserInfo() {
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.currentUser != null) {
			if (TextUtils.isEmpty(AppConfig.currentUser.faceUrl)) {
				avatarView.setImageResource(R.drawable.pic_default_header);
			} else {
				String userFaceURL = AppConfig.currentUser.composeUserHeadUrl("medium");
				android.util.Log.d("555555555","userFaceURL: "+userFaceURL);
				// RGB_565 stores 2 bytes per pixel instead of 4 and has no transparency. The
				// default header is shown until the download completes.
				Picasso.with(getContext()).load(userFaceURL).config(Bitmap.Config.RGB_565).placeholder(R.drawable.pic_default_header).into(avatarView);
			}
			nickNameView.setText(AppConfig.currentUser.nickName);
			Drawable editing = getResources().getDrawable(R.drawable.icon_my_editing);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size first; otherwise the icon would draw with empty bounds.
			editing.setBounds(0, 0,editing.getMinimumWidth(), editing.getMinimumHeight());
			nickNameView.setCompoundDrawables(null, null, editing, null);
			// Left padding equal to the icon's width balances the icon placed on the right.
			nickNameView.setPadding(editing.getMinimumWidth(), 0, 0, 0);
			// Only isLandlord == 1 shows the landlord and tenant menus; any other value shows the
			// become-landlord entry instead.
			if (AppConfig.currentUser.isLandlord == 1) {
				landlordLayout.setVisibility(View.VISIBLE);
				orderCountView.setVisibility(View.GONE);
				tenantLayout.setVisibility(View.VISIBLE);
				becomeLandlordView.setVisibility(View.GONE);
				//me homepage msg show
				if (AppConfig.currentUser.totalOrder > 0) {
					orderCountView.setText("" + AppConfig.currentUser.totalOrder);
					orderCountView.setVisibility(View.VISIBLE);
					if (AppConfig.currentUser.totalOrder < 10) {
						orderCountView.setBackgroundResource(R.drawable.ic_msg_one_num_bg);
					} else {
						orderCountView.setBackgroundResource(R.drawable.ic_msg_multi_num_bg);
					}
				} else {
					orderCountView.setVisibility(View.GONE);
				}
			} else {
				landlordLayout.setVisibility(View.GONE);
				orderCountView.setVisibility(View.VISIBLE);
				tenantLayout.setVisibility(View.GONE);
				becomeLandlordView.setVisibility(View.VISIBLE);
			}
			menuLayout.setVisibility(View.VISIBLE);
			// Only a value of 1 shows the share coupon entry.
			if(AppConfig.currentUser.displayShareCoupon == 1) {
				shareCouponView.setVisibility(View.VISIBLE);
			} else {
				shareCouponView.setVisibility(View.GONE);
			}

		} else {
			showLoggedOutState();
		}
	}

	@Click
	void onSettingClick(View v) {
		// Every click handler starts with the same guards: rapid repeat taps are ignored, then
		// taps while detached are ignored.
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		// checkLogin gets this fragment and request 101. When it returns false nothing opens here,
		// and onSettingResult opens the settings screen if request 101 later returns OK.
		if (AppConfig.checkLogin(this, 101)) {
			startActivity(new Intent(getActivity(), ActivityMeSetting_.class));
		}
	}

	@Click
	void onBecomeOwnerClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 102)) {
			startActivity(new Intent(getActivity(), ToBeHouseOwnerActivity.class));
		}
	}

	@Click
	void onOwnerOrderClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 103)) {
			Intent intent = new Intent(getActivity(), ActivityOrderOwner.class);
			intent.putExtra("userRole", 1);
			// Request 112 makes onUserInfoResult refetch the profile when the owner order screen
			// returns, whatever its result code.
			startActivityForResult(intent, 112);
		}
	}

	@Click
	void onHouseManageClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 104)) {
			startActivity(new Intent(getActivity(), ActivityHmMain.class));
		}
	}

	@Click
	void onCalendarClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 105)) {
			startActivity(new Intent(getActivity(), ActivityOrderCalendar_.class));
		}
	}

	@Click
	void onCollectionClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 106)) {
			startActivity(new Intent(getActivity(), ActivityCollectionMode_.class));
		}
	}

	@Click
	void onTenantOrderClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 107)) {
			Intent intent = new Intent(getActivity(), ActivityOrderOwner.class);
			intent.putExtra("userRole", 2);
			startActivity(intent);
		}
	}

	@Click
	void onRedPacketClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 108)) {
			startActivity(new Intent(getActivity(), ActivityRedPacket_.class));
		}
	}

	/**
	 * Consumes taps on its view; nothing runs beyond the fast-click check.
	 */
	@Click
	void onEmptyClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
	}

	@Click
	void onInviteFriendClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 109)) {
			// Both invite handlers use request 109 for the login check and open the current user's
			// detail page with request 112, so returning from that page refetches the profile.
			WebPageLauncher.startUserDetailForResult(this,AppConfig.currentUser._id,0,112);
		}
	}
	
	@Click
	void onInviteFriendTextClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 109)) {
			WebPageLauncher.startUserDetailForResult(this,AppConfig.currentUser._id,0,112);
		}
	}
	

	@Click
	void onCertificationClick(View v) {
		if (TimeUtil.isFastClick(v)) {
			return;
		}
		if (!this.isAdded()) {
			return;
		}
		if (AppConfig.checkLogin(this, 111)) {
			AnalyticsUtil.trackEvent("kUmengAnalyticIdentification");
			startActivity(new Intent(getActivity(), ActivityMeCertification_.class));
		}
	}


	/**
	 * Runs on a background thread. The boolean from refreshUserInfo decides whether the UI is
	 * redrawn, so a refresh that returns false leaves the current display unchanged. When the
	 * fragment is detached or no user is logged in, the logged-out layout is shown instead.
	 */
	@Background
	void fetchUserInfo() {
		if (this.isAdded() && AppConfig.currentUser != null) {
			UserApi api = new UserApi();
			if (api.refreshUserInfo()) {
				updateUserInfo();
			}
		} else {
			showLoggedOutState();
		}
	}

	@OnActivityResult(101)
	void onSettingResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ActivityMeSetting_.class));
			}
		}
	}

	@OnActivityResult(102)
	void onOwnerResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ToBeHouseOwnerActivity.class));
			}
		}
	}

	@OnActivityResult(103)
	void onOrderOwnerResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				Intent intent = new Intent(getActivity(), ActivityOrderOwner.class);
				intent.putExtra("userRole", 1);
				startActivity(intent);
			}
		}
	}

	@OnActivityResult(104)
	void onHmResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ActivityHmMain.class));
			}
		}
	}

	@OnActivityResult(105)
	void onCalendarResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ActivityOrderCalendar_.class));
			}
		}
	}

	@OnActivityResult(106)
	void onCollectionResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ActivityCollectionMode_.class));
			}
		}
	}

	@OnActivityResult(107)
	void onTenantOrderResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				Intent intent = new Intent(getActivity(), ActivityOrderOwner.class);
				intent.putExtra("userRole", 2);
				startActivity(intent);
			}
		}
	}

	@OnActivityResult(108)
	void onRedPacketResult(int resultCode) {
		if (this.isAdded()) {
			if (resultCode == Activity.RESULT_OK) {
				updateUserInfo();
				startActivity(new Intent(getActivity(), ActivityRedPacket_.class));
			}
		}
	}
	
	/**
	 * Unlike the other login results, an OK for 109 only redraws the profile and reopens nothing.
	 */
	@OnActivityResult(109)
	void onInviteResult(int resultCode) {
		if(this.isAdded()) {
			if(resultCode == Activity.RESULT_OK) {
				updateUserInfo();
			}
		}
	}

	/**
	 * Refetches for any result code, including a cancelled one.
	 */
	@OnActivityResult(112)
	void onUserInfoResult(int resultCode) {
		if (this.isAdded()) {
			fetchUserInfo();
		}
	}

	@OnActivityResult(111)
	void onCertificationResult(int resultCode) {
		if (this.isAdded() && resultCode == Activity.RESULT_OK) {
			updateUserInfo();
			// certStatus 0 and 3 reopen the certification screen, while 1 and 2 show the
			// review-in-progress and passed toasts. Any other value does nothing beyond the
			// redraw.
			switch (AppConfig.currentUser.certStatus) {
				case 0:
					startActivity(new Intent(getActivity(), ActivityMeCertification_.class));
					break;
				case 1:
					ToastUtil.showToast(getActivity(), R.string.being_reviewed);
					break;
				case 2:
					ToastUtil.showToast(getActivity(), R.string.reviewed_pass);
					break;
				case 3:
					startActivity(new Intent(getActivity(), ActivityMeCertification_.class));
					break;
			}
		}
	}

	/**
	 * Left empty because the views are injected by annotations and filled from onViewsReady.
	 */
	@Override
	protected void initViews(View mainView) {

	}

	@Override
	public void handleMessage(int id,Message m) {
		// A null message, or any message arriving while the fragment is detached, is dropped.
		if (this.isAdded() && m != null) {
			switch (m.what) {
				case ACTION_SWITCH_TO_LOGIN:
					LogHelper.log("5555555", "登录成功   获取基本信息");
					fetchUserInfo();
					break;
				case ACTION_SWITCH_TO_NOLOGIN:
					showLoggedOutState();
					break;
				case ACTION_SWITCH_refreshUserInfo:
					fetchUserInfo();
					break;
			}
		}
	}

	/**
	 * Puts every profile view into the logged-out look. It hides the menus and the share coupon
	 * entry and clears the nickname icon and its padding.
	 */
	@UiThread
	void showLoggedOutState() {
		avatarView.setImageResource(R.drawable.notification);
		nickNameView.setText(R.string.login_reg);
		nickNameView.setCompoundDrawables(null, null, null, null);
		nickNameView.setPadding(0, 0, 0, 0);
		landlordLayout.setVisibility(View.GONE);
		tenantLayout.setVisibility(View.GONE);
		becomeLandlordView.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.GONE);
		becomeLandlordView.setVisibility(View.GONE);
		shareCouponView.setVisibility(View.GONE);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The profile is fetched again each time the page becomes visible while attached and a
		// user is logged in.
		if (isAdded() && isVisibleToUser && AppConfig.currentUser != null) {
			fetchUserInfo();
		}
	}
}
