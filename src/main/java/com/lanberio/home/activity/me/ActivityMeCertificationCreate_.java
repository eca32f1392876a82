/*
 * Subclass that does the annotation wiring for the certificate creation screen: it reads the
 * "isForResult" extra, binds views and listeners each time content is set, and then calls
 * initView. submitCertification is overridden to queue a task on BackgroundExecutor, and
 * onSubmitResult to post a runnable to a main-looper handler. Those tasks come back through the
 * static bridges to run the parent bodies. The nested IntentBuilder_ starts this screen from a
 * context or a fragment.
 */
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeCertificationCreate_ 
	extends ActivityMeCertificationCreate
	implements HasViews, OnViewChangedListener
	{
	
	
	public final static String IS_FOR_RESULT_EXTRA = "isForResult";
	
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this instance's notifier so registerViewListener attaches to it, and restores
		// the previous one after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		// Extras are read before super.onCreate, so isForResult is already set during base setup.
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting content notifies onViewChanged, which binds views and calls initView; view
		// fields stay null until then.
		setContentView(R.layout.activity_me_certification_create);
	}

	private void registerViewListener(Bundle savedInstanceState_) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.readIntentExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		// super is the parent's override, so the layout goes through showLayout before views are
		// bound.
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
		// Below SDK 5 the first back press, not a repeat, is sent to onBackPressed; the event
		// still reaches super.
		if( (SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The two input fields are found by the same ids the parent's @AfterTextChange methods
		// use.
		submitBtn = ((Button) hasViews.findViewById(R.id.submitBtn));
		certificateNumberEt = ((EditText) hasViews.findViewById(R.id.certificateNumberTv));
		userNameEt = ((EditText) hasViews.findViewById(R.id.tv_user_name));
		uploadPictureTv = ((TextView) hasViews.findViewById(R.id.uploadCertificatePictureTv));
		certificateTypeTv = ((TextView) hasViews.findViewById(R.id.certificateTypeTv));
		// findViewById gives null for ids absent from the layout, so each listener is attached
		// only when its view exists.
		if (submitBtn != null) {
			submitBtn.setOnClickListener(new CertificationCreateClickListener(this));
		}
		View uploadPictureLayout = hasViews.findViewById( R.id.uploadCertificatePictureLl);
		if (uploadPictureLayout != null) {
			uploadPictureLayout.setOnClickListener(new CertificationCreateResetClickListener(this));
		}
		View certificateTypeLayout = hasViews.findViewById( R.id.selected_certificate_type_ll);
		if (certificateTypeLayout != null) {
			certificateTypeLayout.setOnClickListener(new CertificationCreateSubmitClickListener(this));
		}
		TextView certificateNumberText = ((TextView) hasViews.findViewById(R.id.certificateNumberTv));
		if (certificateNumberText != null) {
			certificateNumberText.addTextChangedListener(new CertificateNumberTextWatcher(this));
		}
		TextView userNameText = ((TextView) hasViews.findViewById(R.id.tv_user_name));
		if (userNameText != null) {
			userNameText.addTextChangedListener(new UserNameTextWatcher(this));
		}

		initView();
	}

	private void readIntentExtras() {
		Bundle args_ = this.getIntent().getExtras();
		if (args_!= null) {
			// A missing key leaves isForResult false.
			if (args_.containsKey(IS_FOR_RESULT_EXTRA)) {
				this.isForResult = args_.getBoolean(IS_FOR_RESULT_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Override
	public void onSubmitResult(boolean success, String errorMessage) {
		// From any thread, the parent body runs later on the main thread through the posted
		// runnable and access$4800.
		handler_.post(new CertificationCreateRunnable(this, success, errorMessage));
	}

	@Override
	public void submitCertification() {
		// Returns at once; the parent body and its blocking network call run on an executor thread
		// via access$4300.
		BackgroundExecutor.execute(new CertificationCreateBackgroundTask(this, "", 0 , ""));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityMeCertificationCreate_ activity) {
		activity.superSubmitCertification();
	}
	static void access$4800(ActivityMeCertificationCreate_ activity, boolean success, String errorMessage) {
		activity.superOnSubmitResult(success, errorMessage);
	}

	private void superSubmitCertification() {
		super.submitCertification();
	}
	private void superOnSubmitResult(boolean success, String errorMessage) {
		super.onSubmitResult(success, errorMessage);
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder<IntentBuilder_>
	{
		

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, ActivityMeCertificationCreate_.class);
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
