/*
 * Subclass that binds ActivityShareEditText's three views, reads only the "reminder" and
 * "credentialType" extras, and reroutes its two threaded methods. verifyCredential returns at once
 * and hands an EditTextTask to BackgroundExecutor, and onVerifyResult posts an EditTextRunnable to
 * a main-looper handler. The lifecycle order matches ActivityShareEditPrice_: notifier swap,
 * registration and extras, parent onCreate, notifier restore, then setContentView triggers
 * onViewChanged and setupViews.
 */
package com.lanberio.home.activity.share;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.limitededittext.LimitedEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityShareEditText_ extends ActivityShareEditText
        implements HasViews, OnViewChangedListener {
    public static final String CREDENTIAL_TYPE_EXTRA = "credentialType";
    public static final String REMINDER_EXTRA = "reminder";
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread calls
     * onVerifyResult.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.notifier);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the parent's showLayout and then notifies, so views are bound and
        // setupViews runs here.
        this.setContentView(R.layout.activity_share_edit_text);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The other launch extras are read straight from the intent in the parent's setupViews.
        this.readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.contentEdit = (LimitedEditText) hasViews
                .findViewById(R.id.content_edt);
        this.wordCountView = (TextView) hasViews
                .findViewById(R.id.word_count_tv);
        this.reminderView = (TextView) hasViews
                .findViewById(R.id.reminderTv);
        this.setupViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(REMINDER_EXTRA)) {
                // The "reminder" value goes into originalText, the text that save compares
                // against.
                this.originalText = extras_.getString(REMINDER_EXTRA);
            }

            if (extras_.containsKey(CREDENTIAL_TYPE_EXTRA)) {
                // Replacing the default "-1" with "1" is what turns on the ID check at save.
                this.credentialType = extras_.getString(CREDENTIAL_TYPE_EXTRA);
            }

        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public void onVerifyResult(final boolean result, final int resultCode, final String verfyReason) {
        this.handler.post(new EditTextRunnable(this, result, resultCode, verfyReason));
    }

    // The posted tasks call these: each runs the parent method, so a task never re-enters the
    // override that posted it.
    void superVerifyCredential(String idNumber) {
        super.verifyCredential(idNumber);
    }

    void superOnVerifyResult(boolean result, int resultCode, String verfyReason) {
        super.onVerifyResult(result, resultCode, verfyReason);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityShareEditText_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Same order as the price screen's builder: support fragment, then framework fragment,
            // then ActivityIntentBuilder's default start.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }

        }
    }

    @Override
    public void verifyCredential(String idNumber) {
        // Returns at once; the ID check itself runs later on BackgroundExecutor.
        BackgroundExecutor.execute(new EditTextTask(this, "", 0, "", idNumber));
    }
}
