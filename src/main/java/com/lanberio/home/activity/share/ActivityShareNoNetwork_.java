/*
 * Extends ActivityShareNoNetwork with AndroidAnnotations wiring. onCreate loads the "titleName"
 * extra into titleName, registers this activity as a view-change listener, and then sets the
 * activity_share_no_network layout. Each setContentView overload notifies viewChangedNotifier_,
 * which calls back onViewChanged and so setupViews once the views exist. Extras are loaded before
 * the layout is set, so setupViews can read titleName. The nested IntentBuilder_ starts this
 * activity from a context or a fragment.
 */
package com.lanberio.home.activity.share;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityShareNoNetwork_
        extends ActivityShareNoNetwork
        implements HasViews, OnViewChangedListener {


    public final static String TITLE_NAME_EXTRA = "titleName";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-activity notifier is made the current one before init_, so
        // registerOnViewChangedListener in init_ attaches this listener to viewChangedNotifier_.
        // The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged and therefore setupViews, after the
        // extras are already loaded.
        setContentView(R.layout.activity_share_no_network);
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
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
        // Below SDK level 5, the first back press (repeat count 0) is routed to onBackPressed by
        // hand. The event still goes to super either way, and super's result is returned.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            // A missing bundle or a missing key leaves titleName at its current value rather than
            // clearing it.
            if (extras_.containsKey(TITLE_NAME_EXTRA)) {
                this.titleName = extras_.getString(TITLE_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the replacement intent; this method does not call setupViews
        // again.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ActivityShareNoNetwork_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityShareNoNetwork_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a framework fragment; with neither set, the base
            // builder starts the activity from its context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
