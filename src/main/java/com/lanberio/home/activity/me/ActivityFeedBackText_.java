package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the feedback form and sends it off the UI thread; start this class, not
 * the base one.
 */
public final class ActivityFeedBackText_
		extends ActivityFeedBackText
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
		setContentView(R.layout.activity_feedback_text);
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
		feedbackContentEdit = ((EditText) hasViews.findViewById(R.id.et_feedback_content));
		feedbackContactEdit = ((EditText) hasViews.findViewById(R.id.et_feedback_contact));
		initViews();
	}

	@Override
	public void sendFeedback(final String contact, final String content) {
		BackgroundExecutor.execute(new FeedBackBackgroundTask(this, "", 0, "", contact, content));
	}

	@Override
	public void onFeedbackResult(final boolean ok, final String message) {
		handler_.post(new FeedBackSaveRunnable(this, ok, message));
	}

	// Bridges the posted task classes call (by these names): each runs the parent method, so a
	// task never re-enters the override that posted it.
	static void access$4300(ActivityFeedBackText_ activity, String contact, String content) {
		activity.superSendFeedback(contact, content);
	}

	static void access$4800(ActivityFeedBackText_ activity, boolean ok, String message) {
		activity.superOnFeedbackResult(ok, message);
	}

	private void superSendFeedback(String contact, String content) {
		super.sendFeedback(contact, content);
	}

	private void superOnFeedbackResult(boolean ok, String message) {
		super.onFeedbackResult(ok, message);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityFeedBackText_.class);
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
