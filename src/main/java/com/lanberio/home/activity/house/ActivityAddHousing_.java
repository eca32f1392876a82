/*
 * Subclass that wires up ActivityAddHousing: it reads the intent extras into the base fields,
 * finds the views, attaches click listeners, and then calls initData. onCreate installs its own
 * OnViewChangedNotifier around super.onCreate, and the later setContentView fires that notifier,
 * which runs onViewChanged. refreshData and loadData are overridden to post to the main looper.
 * The posted runnables reach the base versions through the static access methods and the private
 * super helpers. IntentBuilder_ builds intents for this class and starts it from a fragment when
 * one is set.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityAddHousing_ extends ActivityAddHousing implements HasViews, OnViewChangedListener {
	public final static String HOUSE_EXTRA = "houseExtra";
	public final static String LISTS_EXTRA = "lists";
	public final static String IS_PASS_EXTRA = "isPass";
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Posts to the main looper, so refreshData and loadData always run later on the UI thread,
	 * even when they are called from that thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Entry points for the posted runnables to reach the base implementations.
	static void accessRefreshData(ActivityAddHousing_ activity) {
		activity.superRefreshData();
	}

	static void accessLoadData(ActivityAddHousing_ activity) {
		activity.superLoadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerOnViewChangedListener adds to whichever notifier is current, so this swap makes
		// the activity a listener of viewNotifier. The previous notifier is put back after
		// super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registryViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout fires viewNotifier, which calls onViewChanged and so initData; the
		// extras have already been read by then.
		setContentView(R.layout.activity_addhousing);
	}

	private void registryViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies, so the views are bound again and initData runs
		// again after any content change.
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
		// The first back press is routed to onBackPressed only on SDK levels below 5; repeated
		// presses and newer levels pass straight through.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each view is looked up by id and skipped when absent, so a layout that lacks one of them
		// does not fail here.
		copyDivider = (View) hasViews.findViewById(R.id.copy_divider);
		copyHouseLayout = (LinearLayout) hasViews.findViewById(R.id.ll_copy_house);
		View view_ = hasViews.findViewById(R.id.ll_onekey_copy_house);
		if (view_ != null) {
			view_.setOnClickListener(new AddHousingClickListener(this));
		}
		view_ = hasViews.findViewById(R.id.backhouse);
		if (view_ != null) {
			view_.setOnClickListener(new AddHousingCancelClickListener(this));
		}
		if (copyHouseLayout != null) {
			copyHouseLayout.setOnClickListener(new AddHousingCopyHouseClickListener(this));
		}
		View ll_new_house = (View) hasViews.findViewById(R.id.ll_new_house);
		if (ll_new_house != null) {
			ll_new_house.setOnClickListener(new AddHousingRoomTypeClickListener(this));
		}
		// Called last so that copyHouseLayout and copyDivider are bound before the base code uses
		// them.
		initData();
	}

	private void readIntentExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// Only keys that are present overwrite a field; a missing key leaves that field at its
			// default of null or false.
			if (extras_.containsKey(HOUSE_EXTRA)) {
				house = (BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA);
			}
			if (extras_.containsKey(LISTS_EXTRA)) {
				houseItems = (List<com.lanberio.home.bean.BeanHouseItem>) extras_.getSerializable(LISTS_EXTRA);
			}
			if (extras_.containsKey(IS_PASS_EXTRA)) {
				isPass = extras_.getBoolean(IS_PASS_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reads the extras again so the fields follow the new intent; the views are not refreshed
		// here.
		readIntentExtras();
	}

	@Override
	public void refreshData() {
		mainHandler.post(new AddHousingRefreshDataRunnable(this));
	}

	@Override
	public void loadData() {
		mainHandler.post(new AddHousingRunnable(this));
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<ActivityAddHousing_.IntentBuilder_> {
		private Fragment fragment;
		private android.support.v4.app.Fragment fragmentSupport;

		public IntentBuilder_(Context context) {
			super(context, ActivityAddHousing_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// Prefers the support fragment, then the platform fragment, so the result goes back to
			// that fragment; otherwise it falls back to the builder's own start.
			if (fragmentSupport != null) {
				fragmentSupport.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				super.startForResult(requestCode);
			}
		}
	}

	// Base implementations, run from the posted runnables.
	private void superRefreshData() {
		// Calls the base method directly, skipping the override that would otherwise post again.
		super.refreshData();
	}

	private void superLoadData() {
		super.loadData();
	}
}
