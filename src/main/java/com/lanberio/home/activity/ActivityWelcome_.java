/*
 * Extends ActivityWelcome with view binding and intent extras. onCreate makes this instance's
 * notifier current, registers for view changes and reads the "isNeedToFinish" extra into
 * needToFinish before the parent's onCreate, then inflates the layout. That inflation fires
 * onViewChanged, which looks up the two buttons and the explore text, attaches listeners that call
 * back into the parent's click handlers, and runs setupViews.
 */
package com.lanberio.home.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityWelcome_
    extends ActivityWelcome
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ActivityWelcome_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once the parent's onCreate has
        // returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs first so needToFinish is already set during the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_welcome);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
        // Below SDK level 5 the first back press is routed to onBackPressed here; the event still
        // reaches the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; each listener below is attached only if its view was
        // found.
        loginButton = ((Button) hasViews.findViewById(R.id.bt_login));
        registerButton = ((Button) hasViews.findViewById(R.id.bt_register));
        View view_explore_ = hasViews.findViewById(R.id.tv_explore);
        if (view_explore_!= null) {
            // tv_explore gets the close action, which finishes the screen.
            view_explore_.setOnClickListener(new WelcomeCloseListener(this));
        }
        if (registerButton!= null) {
            registerButton.setOnClickListener(new WelcomeRegisterListener(this));
        }
        if (loginButton!= null) {
            loginButton.setOnClickListener(new WelcomeLoginListener(this));
        }
        // setupViews runs after binding so it sees the bound buttons.
        setupViews();
    }

    public final static String IS_NEED_TO_FINISH_EXTRA = "isNeedToFinish";

    private void readIntentExtras() {
        // With no extras or no such key, needToFinish keeps its current value, false unless set
        // earlier.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_NEED_TO_FINISH_EXTRA)) {
                needToFinish = extras_.getBoolean(IS_NEED_TO_FINISH_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra so a replaced intent updates needToFinish.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWelcome_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityWelcome_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, so the result reaches
            // that fragment; otherwise the builder's context starts the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
