/*
 * Binds the settings screen's two labels and seven click rows when the layout is set, then runs
 * setupViews. logout and setCurrency are replaced by BackgroundExecutor tasks that run the parent
 * bodies. The two result methods are replaced by posts to handler_ that run the parent bodies on
 * the main thread. Each server call therefore runs off the UI thread, and each result is applied
 * on it.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanUser;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeSetting_
		extends ActivityMeSetting
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Main-looper handler used by both result overrides.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init_ must see viewChangedNotifier_, so it is swapped in around
		// super.onCreate and the previous notifier restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_me_setting);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// super here is the settings class's override, which places the layout through
		// setContentLayout before listeners are notified.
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
		// Below API level 5, a first back press is forwarded to onBackPressed by hand.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		cacheSizeText = ((TextView) hasViews.findViewById(R.id.tv_clean_text));
		currencyTypeText = ((TextView) hasViews.findViewById(R.id.tv_currency_type));
		{
			View view = hasViews.findViewById(R.id.ll_currency_type);
			if (view != null) {
				view.setOnClickListener(new SettingCurrencyClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_clear_cache);
			if (view != null) {
				view.setOnClickListener(new SettingClearCacheClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_account);
			if (view != null) {
				view.setOnClickListener(new SettingResetPasswordClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_setting_about);
			if (view != null) {
				view.setOnClickListener(new SettingAboutClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_setting_comment);
			if (view != null) {
				view.setOnClickListener(new SettingRateAppClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_about_feedback);
			if (view != null) {
				view.setOnClickListener(new SettingFeedbackClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_out_login);
			if (view != null) {
				view.setOnClickListener(new SettingLogoutClickListener(this));
			}
		}
		// Last, because setupViews writes both bound labels.
		setupViews();
	}

	@Override
	public void onLogoutResult(final boolean result, final UserApi logoutApi) {
		// Called from the parent's logout on the background thread; the runnable carries result
		// and logoutApi to the main thread, where performLogout can start the login screen.
		handler_.post(new SettingResultRunnable(this, result, logoutApi));
	}

	@Override
	public void onCurrencyResult(final boolean result, final BeanUser admin, final BeanExchangeRate exchangeRate) {
		// Carries the server result, the updated user and the chosen rate to the main thread for
		// the label update and broadcast.
		handler_.post(new SettingUserRateRunnable(this, result, admin, exchangeRate));
	}

	@Override
	public void setCurrency(int position) {
		// position travels with the task, so the parent setCurrency reads the same index in
		// exchangeRates.
		BackgroundExecutor.execute(new SettingIntTask(this, "", 0, "", position));
	}

	@Override
	public void logout() {
		BackgroundExecutor.execute(new SettingBackgroundTask(this, "", 0, ""));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityMeSetting_ activity) {
		activity.superLogout();
	}
	static void access$4800(ActivityMeSetting_ activity, int position) {
		activity.superSetCurrency(position);
	}
	static void access$5600(ActivityMeSetting_ activity, boolean result, UserApi logoutApi) {
		activity.superOnLogoutResult(result, logoutApi);
	}
	static void access$6400(ActivityMeSetting_ activity, boolean result, BeanUser admin, BeanExchangeRate exchangeRate) {
		activity.superOnCurrencyResult(result, admin, exchangeRate);
	}

	private void superLogout() {
		// Each super-prefixed method calls the parent body directly; calling the public name would
		// reach the override and post or queue again.
		super.logout();
	}
	private void superSetCurrency(int position) {
		super.setCurrency(position);
	}
	private void superOnLogoutResult(boolean result, UserApi logoutApi) {
		super.onLogoutResult(result, logoutApi);
	}
	private void superOnCurrencyResult(boolean result, BeanUser admin, BeanExchangeRate exchangeRate) {
		super.onCurrencyResult(result, admin, exchangeRate);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityMeSetting_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// A support fragment takes precedence over a platform fragment, and each gets the
			// result in its own onActivityResult; with neither, the parent builder starts the
			// activity.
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
