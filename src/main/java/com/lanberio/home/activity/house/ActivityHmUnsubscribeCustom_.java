/*
 * Concrete activity generated by AndroidAnnotations for ActivityHmUnsubscribeCustom. onCreate
 * swaps in its notifier, registers itself, loads the house extra, restores the notifier and sets
 * the layout. Through the setContentView overrides, that binds editText and calls setupEditor.
 * saveInBackground is overridden to hand its work to BackgroundExecutor, and onSaveResult to hand
 * its work to a main-looper handler. The original bodies are reached through the static access
 * methods and the private super wrappers.
 */
package com.lanberio.home.activity.house;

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
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmUnsubscribeCustom_ extends ActivityHmUnsubscribeCustom implements HasViews,
		OnViewChangedListener {

	public static final String HOUSE_EXTRA = "houseExtra";
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The superclass's setContentView(int) forwards to the two-argument BaseActivity form;
		// this class's override then notifies, so editText is bound afterwards.
		setContentView(R.layout.activity_activity_hm_unsubscribe_custom);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		editText = ((EditText) hasViews.findViewById(R.id.et_unsubscribe_custom));
		// setupEditor needs both editText and house, so it runs only after both have been set.
		setupEditor();
	}

	private void loadExtras() {
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_ != null) {
			// Without the key, house stays null, and setupEditor then skips filling the box.
			if (extras_.containsKey(HOUSE_EXTRA)) {
				house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadExtras();
	}

	private Handler uiHandler = new Handler(Looper.getMainLooper());

	// Entry points for the posted tasks to reach the superclass implementations.
	static void accessOnSaveResult(ActivityHmUnsubscribeCustom_ activity, boolean success) {
		activity.superOnSaveResult(success);
	}

	static void accessSaveInBackground(ActivityHmUnsubscribeCustom_ activity) {
		activity.superSaveInBackground();
	}

	/**
	 * A super call compiles only inside this class, so the static accessors call these wrappers.
	 */
	private void superOnSaveResult(boolean success) {
		super.onSaveResult(success);
	}

	private void superSaveInBackground() {
		super.saveInBackground();
	}

	@Override
	public void onSaveResult(boolean success) {
		// Returns at once; the toast, setResult and finish happen later on the main thread.
		uiHandler.post(new UnsubscribeCustomRunnable(this, success));
	}

	@Override
	public void saveInBackground() {
		// Returns at once; the save itself runs on a thread from BackgroundExecutor.
		BackgroundExecutor.execute(new UnsubscribeCustomTask(this, "", 0, ""));
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;
		private android.app.Fragment frameworkFragment;

		public IntentBuilder_(Context context) {
			super(context, ActivityHmUnsubscribeCustom_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// The result goes back through the support fragment if one is set, otherwise through
			// the framework fragment, and otherwise through the builder's context.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (frameworkFragment != null) {
					frameworkFragment.startActivityForResult(intent, requestCode);
				} else {
					super.startForResult(requestCode);
				}
			}
		}
	}
}
