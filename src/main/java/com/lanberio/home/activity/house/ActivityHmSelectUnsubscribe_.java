/*
 * Concrete activity built by AndroidAnnotations for ActivityHmSelectUnsubscribe. It reads the
 * house extra, finds the views, wires the click handlers, and moves refreshUi and showLoading onto
 * the main thread. In onCreate, this instance's notifier is made current while the listener
 * registers and the house extra loads, and is then restored. The layout set afterwards triggers
 * onViewChanged through the setContentView overrides, so views are bound and setupSelection runs
 * only after house has been read.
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
import android.widget.ImageView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmSelectUnsubscribe_ extends ActivityHmSelectUnsubscribe implements HasViews,
		OnViewChangedListener {

	public static final String HOUSE_EXTRA = "houseExtra";
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerOnViewChangedListener adds to whichever notifier is current, so this one must be
		// swapped in first and the previous one put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here, after the notifier swap, is what fires onViewChanged.
		setContentView(R.layout.activity_activity_hm_select_unsubscribe);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadHouseExtra();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies, so the views are bound whichever form is used.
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
		// Below SDK level 5 the platform does not call onBackPressed, so the first back press is
		// routed there by hand.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// If a view is absent its field stays null; the clickable rows are null-checked before
		// they are wired.
		standardSelected = ((ImageView) hasViews.findViewById(R.id.iv_standard_selected));
		customSelected = ((ImageView) hasViews.findViewById(R.id.iv_custom_selected));
		View view_ll_unsubscribe_custom = hasViews.findViewById(R.id.ll_unsubscribe_custom);
		if (view_ll_unsubscribe_custom != null) {
			view_ll_unsubscribe_custom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					openCustomUnsubscribe();
				}
			});
		}
		View view_ll_unsubscribe_standard = hasViews.findViewById(R.id.ll_unsubscribe_standard);
		if (view_ll_unsubscribe_standard != null) {
			view_ll_unsubscribe_standard.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					openDetailUnsubscribe();
				}
			});
		}
		View view_backtrack = hasViews.findViewById(R.id.backtrack);
		if (view_backtrack != null) {
			view_backtrack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finishWithResult();
				}
			});
		}
		// setupSelection reads house.isCustomedPolicy, so it needs both the bound views and the
		// loaded extra.
		setupSelection();
	}

	/**
	 * Leaves house unchanged when there are no extras or no "houseExtra" key.
	 */
	void loadHouseExtra() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(HOUSE_EXTRA)) {
				house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadHouseExtra();
	}

	/**
	 * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
	 * it.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	public void refreshUi() {
		// Returns at once; the superclass body runs later on the main thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				ActivityHmSelectUnsubscribe_.super.refreshUi();
			}
		});
	}

	@Override
	public void showLoading() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				ActivityHmSelectUnsubscribe_.super.showLoading();
			}
		});
	}

	/**
	 * startForResult sends the result back through the support fragment if one is set, otherwise
	 * through the framework fragment, and otherwise through the builder's context.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;
		private android.app.Fragment frameworkFragment;

		public IntentBuilder_(Context context) {
			super(context, ActivityHmSelectUnsubscribe_.class);
		}

		@Override
		public void startForResult(int requestCode) {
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
