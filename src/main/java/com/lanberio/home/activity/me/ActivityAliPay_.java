package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanAccount;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the mobile wallet account form, reads the current account extra and moves
 * the save off the UI thread; start this class, not the base one.
 */
public final class ActivityAliPay_
		extends ActivityAliPay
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
		setContentView(R.layout.activity_pay_account);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readExtras_();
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
		accountNumEdit = ((EditText) hasViews.findViewById(R.id.et_account_num));
		accountNameEdit = ((EditText) hasViews.findViewById(R.id.et_account_name));
		initViews();
	}

	public static final String BEAN_ALI_PAY_EXTRA = "beanAliPay";

	private void readExtras_() {
		Bundle extras_ = getIntent().getExtras();
		// A missing extra keeps the field as it is.
		if (extras_ != null && extras_.containsKey(BEAN_ALI_PAY_EXTRA)) {
			beanAliPay = ((BeanAccount) extras_.getSerializable(BEAN_ALI_PAY_EXTRA));
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readExtras_();
	}

	@Override
	public void saveAliPayInfo() {
		BackgroundExecutor.execute(new AliPayTask(this, "", 0, ""));
	}

	@Override
	public void onSaveResult(final boolean ok, final String message) {
		handler_.post(new AliPayResultRunnable(this, ok, message));
	}

	// The posted tasks call these (by these names): each runs the parent method, so a task never
	// re-enters the override that posted it.
	void loadAliPayInfo() {
		super.saveAliPayInfo();
	}

	static void access$4800(ActivityAliPay_ activity, boolean ok, String message) {
		activity.superOnSaveResult(ok, message);
	}

	private void superOnSaveResult(boolean ok, String message) {
		super.onSaveResult(ok, message);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityAliPay_.class);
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
