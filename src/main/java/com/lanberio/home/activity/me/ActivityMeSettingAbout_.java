/*
 * Binds the about screen's views and moves its update check onto other threads. The three labels
 * and three click rows are wired when the layout is set, and setupViews then fills the version
 * text. checkVersion is replaced by a BackgroundExecutor task that runs the parent's checkVersion.
 * Because that body calls onVersionChecked, the call lands in this override, which posts the
 * parent's onVersionChecked to the main thread through handler_.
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
import com.lanberio.home.api.UpdateApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeSettingAbout_
		extends ActivityMeSettingAbout
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
	 * posts it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this activity's notifier so init_ registers with it, and restores the previous
		// one before the layout is set.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_me_setting_about);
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
		// Before API level 5 the back key is not routed to onBackPressed, so a first press is
		// forwarded by hand.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		overseasTelText = ((TextView) hasViews.findViewById(R.id.about_overseas_tel_tv));
		hotLineText = ((TextView) hasViews.findViewById(R.id.hot_line_tv));
		versionText = ((TextView) hasViews.findViewById(R.id.tv_version));
		{
			View view = hasViews.findViewById(R.id.ll_about_version);
			if (view != null) {
				view.setOnClickListener(new AboutCheckUpdateClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_about_phone);
			if (view != null) {
				view.setOnClickListener(new AboutCopyHotLineClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.about_overseas_tel_ll);
			if (view != null) {
				view.setOnClickListener(new AboutCopyOverseasTelClickListener(this));
			}
		}
		// Runs after all three labels are bound, since it writes versionText.
		setupViews();
	}

	@Override
	public void onVersionChecked(final boolean needUpdate, final UpdateApi updateApi) {
		// Reached from the background thread; the runnable moves the parent's handling, including
		// any update dialog, onto the main thread.
		handler_.post(new AboutResultRunnable(this, needUpdate, updateApi));
	}

	@Override
	public void checkVersion() {
		// Returns at once, and the network check runs on the executor.
		BackgroundExecutor.execute(new AboutBackgroundTask(this, "", 0, ""));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityMeSettingAbout_ activity) {
		activity.superCheckVersion();
	}
	static void access$4800(ActivityMeSettingAbout_ activity, boolean needUpdate, UpdateApi updateApi) {
		activity.superOnVersionChecked(needUpdate, updateApi);
	}

	private void superCheckVersion() {
		// Calls the parent body directly; calling checkVersion() here would reach the override
		// again and queue tasks without end.
		super.checkVersion();
	}
	private void superOnVersionChecked(boolean needUpdate, UpdateApi updateApi) {
		super.onVersionChecked(needUpdate, updateApi);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityMeSettingAbout_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// A support fragment wins over a platform fragment so the result reaches that
			// fragment's onActivityResult; otherwise the parent builder starts the activity.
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
