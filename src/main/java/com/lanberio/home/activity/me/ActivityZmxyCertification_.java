package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views and clicks for the credit score authorisation and moves its
 * network steps off the UI thread; start this class, not the base one.
 */
public final class ActivityZmxyCertification_
		extends ActivityZmxyCertification
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Triggers onViewChanged, which binds the fields and then runs initViews.
		setContentView(R.layout.activity_zmxy_certification);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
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
		// Below SDK 5 the first back press is routed to onBackPressed by hand.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		zmxyNameEdit = ((EditText) hasViews.findViewById(R.id.et_zmxy_name));
		zmxyCardNumEdit = ((EditText) hasViews.findViewById(R.id.et_zmxy_card_num));
		{
			View view = hasViews.findViewById(R.id.bt_zmxy_certify);
			if (view != null) {
				view.setOnClickListener(new ZmxyCertificationClick(this));
			}
		}
		initViews();
	}

	@Override
	public void requestAuthParams() {
		BackgroundExecutor.execute(new ZmxyRefreshTask(this, "", 0, ""));
	}

	@Override
	public void submitCreditResult(final String params, final String sign) {
		BackgroundExecutor.execute(new ZmxyResultTask(this, "", 0, "", params, sign));
	}

	@Override
	public void onAuthParams(final boolean ok, final String[] signAndParams, final String message) {
		handler_.post(new ZmxyAuthRunnable(this, ok, signAndParams, message));
	}

	@Override
	public void onCreditScore(final boolean ok, final String message, final String[] score) {
		handler_.post(new ZmxyPermissionRunnable(this, ok, message, score));
	}

	// The posted tasks call these: each runs the parent method, so a task never re-enters the
	// override that posted it.
	void refreshZmxyStatus() {
		super.requestAuthParams();
	}

	void submitZmxyResult(String params, String sign) {
		super.submitCreditResult(params, sign);
	}

	void startZmxyAuth(boolean ok, String[] signAndParams, String message) {
		super.onAuthParams(ok, signAndParams, message);
	}

	void requestZmxyPermissions(boolean ok, String message, String[] score) {
		super.onCreditScore(ok, message, score);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityZmxyCertification_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// Support fragment wins over platform fragment when both are set.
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
