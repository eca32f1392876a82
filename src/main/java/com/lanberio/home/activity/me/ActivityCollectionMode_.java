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
import com.lanberio.home.bean.BeanAccount;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the payout account screen and moves its loading off the UI thread; start
 * this class, not the base one.
 */
public final class ActivityCollectionMode_
		extends ActivityCollectionMode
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
		setContentView(R.layout.activity_collection_mode);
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
		collectionModeText = ((TextView) hasViews.findViewById(R.id.tv_collection_mode));
		collectionAccountText = ((TextView) hasViews.findViewById(R.id.tv_collection_mode_account));
		{
			View view = hasViews.findViewById(R.id.ll_collection_account);
			if (view != null) {
				view.setOnClickListener(new CollectionModeLoadClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.bt_collection_change);
			if (view != null) {
				view.setOnClickListener(new CollectionModeNextClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.bt_collection_confirm);
			if (view != null) {
				view.setOnClickListener(new CollectionModeConfirmClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_collection_cancel);
			if (view != null) {
				view.setOnClickListener(new CollectionModeBackClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_collection_retry);
			if (view != null) {
				view.setOnClickListener(new CollectionModeRetryClickListener(this));
			}
		}
		initViews();
	}

	@Override
	public void loadData() {
		BackgroundExecutor.execute(new CollectionModeBackgroundTask(this, "", 0, ""));
	}

	@Override
	public void onDataLoaded(final BeanAccount account, final UserApi api) {
		handler_.post(new CollectionModeSyncRunnable(this, account, api));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityCollectionMode_ activity) {
		activity.superLoadData();
	}

	static void access$4800(ActivityCollectionMode_ activity, BeanAccount account, UserApi api) {
		activity.superOnDataLoaded(account, api);
	}

	private void superLoadData() {
		super.loadData();
	}

	private void superOnDataLoaded(BeanAccount account, UserApi api) {
		super.onDataLoaded(account, api);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityCollectionMode_.class);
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
