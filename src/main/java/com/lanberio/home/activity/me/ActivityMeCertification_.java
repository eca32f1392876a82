/*
 * Wires the certification screen once its layout is set. onCreate registers this activity as a
 * view listener. Setting the layout then fires onViewChanged, which looks up the two status
 * labels, attaches click listeners to the two rows and finally calls setupViews. Registration has
 * to happen while this class's own notifier is swapped in, which is why init_ sits between the two
 * replaceNotifier calls.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeCertification_
		extends ActivityMeCertification
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this activity's notifier the current static one and keeps the previous one, so
		// init_ registers with viewChangedNotifier_. The previous notifier is restored before the
		// layout is set.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_me_certification);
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
		// Below API level 5 the platform does not route the back key to onBackPressed, so a first
		// press (repeat count 0) is forwarded by hand and held-key repeats are ignored; the event
		// still goes on to the parent.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		idCardCertificateText = ((TextView) hasViews.findViewById(R.id.tv_idcard_certificate));
		zhimaCreditText = ((TextView) hasViews.findViewById(R.id.tv_zhimaxinyong));
		{
			View view = hasViews.findViewById(R.id.ll_zhimaxinyong);
			// A layout without this id yields null, and that row simply gets no listener.
			if (view != null) {
				view.setOnClickListener(new CertificationZmxyClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.ll_idcard_certificate);
			if (view != null) {
				view.setOnClickListener(new CertificationIdCardClickListener(this));
			}
		}
		// Runs last so setupViews sees both labels already bound.
		setupViews();
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder_(Context context) {
			super(context, ActivityMeCertification_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// A support fragment takes precedence over a platform fragment, and either one
			// receives the result in its own onActivityResult; with neither set, the parent
			// builder starts the activity.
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
