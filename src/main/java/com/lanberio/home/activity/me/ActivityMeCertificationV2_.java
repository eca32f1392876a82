/*
 * Subclass that does the annotation wiring for the picture upload screen: it reads the "type"
 * extra before super.onCreate, binds the scroll view and both images whenever content is set,
 * attaches click listeners and then calls initView. uploadPicture is overridden to queue the
 * bitmap on BackgroundExecutor, and onUploadResult to post to a main-looper handler. The queued
 * tasks return through the static bridges to run the parent bodies. IntentBuilder_ starts the
 * screen from a context or fragment.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lanberio.home.R;
import com.lanberio.home.api.UploadApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeCertificationV2_ 
	extends ActivityMeCertificationV2
	implements HasViews, OnViewChangedListener
	{
	
	
	/**
	 * Matches the key the creation screen puts the certificate type under.
	 */
	public final static String TYPE_EXTRA = "type";
	
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The notify in setContentView runs onViewChanged here, binding views and then calling
		// initView.
		setContentView(R.layout.activity_me_certification_v2);
	}

	private void registerViewListener(Bundle savedInstanceState_) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.readIntentExtras();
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
		// Below SDK 5 the first back press, not a repeat, goes to onBackPressed; super still
		// receives the event.
		if( (SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		rootScrollView = ((ScrollView) hasViews.findViewById(R.id.rootSv));
		frontIdImage = ((ImageView) hasViews.findViewById(R.id.iv_front_ID_Crad));
		rearIdImage = ((ImageView) hasViews.findViewById(R.id.iv_rear_ID_Card));
		// Each image and the example view get a listener only when present in the layout.
		if (rearIdImage != null) {
			rearIdImage.setOnClickListener(new CertificationViewClickListener(this));
		}
		View exampleView = hasViews.findViewById( R.id.observer_example);
		if (exampleView != null) {
			exampleView.setOnClickListener(new CertificationActionClickListener(this));
		}
		if (frontIdImage != null) {
			frontIdImage.setOnClickListener(new CertificationButtonClickListener(this));
		}
		// initView reads frontIdImage and rearIdImage, so it runs after the lookups.
		initView();
	}

	private void readIntentExtras() {
		Bundle args_ = this.getIntent().getExtras();
		if (args_!= null) {
			// getInt reads the Integer the creation screen put; without the key, type stays 0.
			if (args_.containsKey(TYPE_EXTRA)) {
				this.type = args_.getInt(TYPE_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Override
	public void onUploadResult(boolean success, UploadApi api) {
		// The upload thread calls this; posting makes the parent body, which touches views, run on
		// the main thread.
		handler_.post(new CertificationResultRunnable(this, success, api));
	}

	@Override
	public void uploadPicture(Bitmap bitmap) {
		// The bitmap is handed to the task, which runs the parent body on an executor thread
		// through access$4300.
		BackgroundExecutor.execute(new CertificationBitmapUploadTask(this, "", 0, "", bitmap));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityMeCertificationV2_ activity, Bitmap bitmap) {
		activity.superUploadPicture(bitmap);
	}
	static void access$4800(ActivityMeCertificationV2_ activity, boolean success, UploadApi api) {
		activity.superOnUploadResult(success, api);
	}

	private void superUploadPicture(Bitmap bitmap) {
		super.uploadPicture(bitmap);
	}
	private void superOnUploadResult(boolean success, UploadApi api) {
		super.onUploadResult(success, api);
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder<IntentBuilder_>
	{
		

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, ActivityMeCertificationV2_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// A support fragment is preferred, then a platform fragment, so the result returns to
			// whichever started it; with neither set, the builder's context starts the screen.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			}
			 else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode);
				}
				 else {
					super.startForResult(requestCode);
				}
			}
		}

	}
	
}
