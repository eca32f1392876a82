package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.bean.BeanOrder;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass reading the extras, binding the pay mode rows and moving the pay work
 * to the background executor and its results to the main thread.
 */
public final class ActivitySelectePayMode_
		extends ActivitySelectePayMode
		implements HasViews, OnViewChangedListener {
	public static final String M_ORDER_EXTRA = "mOrder";
	public static final String IS_FINISH_EXTRA = "isFinish";
	public static final String USER_ROLE_EXTRA = "userRole";
	public static final String FRAGMENT_TYPE_EXTRA = "FragmentType";
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// No layout resource: the rows are built in code, and setting them triggers onViewChanged.
		setContentView(buildViews());
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras_();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(M_ORDER_EXTRA)) {
				order = (BeanOrder) extras_.getSerializable(M_ORDER_EXTRA);
			}
			if (extras_.containsKey(IS_FINISH_EXTRA)) {
				isFinish = extras_.getBoolean(IS_FINISH_EXTRA);
			}
			if (extras_.containsKey(USER_ROLE_EXTRA)) {
				userRole = extras_.getInt(USER_ROLE_EXTRA);
			}
			if (extras_.containsKey(FRAGMENT_TYPE_EXTRA)) {
				fragmentType = extras_.getInt(FRAGMENT_TYPE_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		firstOption.setOnClickListener(new PayModeAlipayOptionClickListener(this));
		secondOption.setOnClickListener(new PayModeWechatOptionClickListener(this));
		for (View option : otherOptions) {
			option.setOnClickListener(new PayModeViewClickListener(this));
		}
		confirmButton.setOnClickListener(new PayModeConfirmClickListener(this));
		cancelButton.setOnClickListener(new PayModeCancelClickListener(this));
		setupViews();
	}

	@Override
	public void loadPayInfo() {
		BackgroundExecutor.execute(new PayModeLoadTask(this, "", 0, ""));
	}

	@Override
	public void onPayInfoLoaded() {
		handler_.post(new PayModeRefreshRunnable(this));
	}

	@Override
	public void onPayInfoFailed(String message) {
		handler_.post(new PayModeStatusRunnable(this, message));
	}

	@Override
	public void requestPayment() {
		BackgroundExecutor.execute(new PayModeSubmitTask(this, "", 0, ""));
	}

	@Override
	public void onPaymentRequested(boolean hasTicket, String message) {
		handler_.post(new PayModeSaveRunnable(this, hasTicket, message));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	void loadPayMode() {
		super.loadPayInfo();
	}

	void refreshPayMode() {
		super.onPayInfoLoaded();
	}

	void showStatus(String message) {
		super.onPayInfoFailed(message);
	}

	void submitPay() {
		super.requestPayment();
	}

	void savePayMode(boolean hasTicket, String message) {
		super.onPaymentRequested(hasTicket, message);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivitySelectePayMode_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			if (supportFragment_ != null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			} else if (fragment_ != null) {
				fragment_.startActivityForResult(intent, requestCode);
			} else {
				super.startForResult(requestCode);
			}
		}
	}
}
