/*
 * Concrete activity generated by AndroidAnnotations for ActivityHmSetHouseNum. onCreate makes its
 * own notifier current while it registers itself and loads the editable and house extras, restores
 * the previous notifier, and then sets the layout. Each setContentView override then calls
 * onViewChanged, which binds the counter view, attaches the back and save clicks, and runs
 * setupNumberView. refreshUi and showLoading are deferred to the main thread through a handler.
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

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.common.AddAndSubView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmSetHouseNum_ extends ActivityHmSetHouseNum implements HasViews, OnViewChangedListener {

	public static final String HOUSE_EXTRA = "houseExtra";
	public static final String EDITABLE_EXTRA = "editable";
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier must be current when registerOnViewChangedListener runs, and must be put
		// back once super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_hm_set_house_num);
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
		// Manual back handling for SDK levels below 5, where the platform does not call
		// onBackPressed itself.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		houseNumView = ((AddAndSubView) hasViews.findViewById(R.id.asv_house_num));
		View view_backtrack = hasViews.findViewById(R.id.backtrack);
		if (view_backtrack != null) {
			view_backtrack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}
		View view_tv_save = hasViews.findViewById(R.id.tv_save);
		if (view_tv_save != null) {
			view_tv_save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onSaveClick();
				}
			});
		}
		// Runs last, once houseNumView has been bound.
		setupNumberView();
	}

	void loadExtras() {
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_ != null) {
			// Each key is read only if it is present, so an absent "editable" keeps false and an
			// absent house keeps null.
			if (extras_.containsKey(EDITABLE_EXTRA)) {
				editable = extras_.getBoolean(EDITABLE_EXTRA);
			}
			if (extras_.containsKey(HOUSE_EXTRA)) {
				house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// A replacement intent re-reads both extras.
		super.setIntent(newIntent);
		loadExtras();
	}
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	public void showLoading() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				ActivityHmSetHouseNum_.super.showLoading();
			}
		});
	}

	@Override
	public void refreshUi() {
		// The call returns at once; setEnabled then runs on the main thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				ActivityHmSetHouseNum_.super.refreshUi();
			}
		});
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;
		private android.app.Fragment frameworkFragment;

		public IntentBuilder_(Context context) {
			super(context, ActivityHmSetHouseNum_.class);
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
