/*
 * Binds ActivityHome's annotated members. It copies the "showtab" and "showNotifyTab" extras into
 * fields, looks up views after each setContentView and then calls initViews, and runs the two
 * background methods through BackgroundExecutor. In onCreate it registers as the view listener and
 * injects extras before super.onCreate, then calls setContentView, which leads to onViewChanged
 * and initViews. IntentBuilder_ builds intents that target this class.
 */
package com.lanberio.home.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanberio.home.R;
import com.lanberio.home.common.NoScrollViewPager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHome_
        extends ActivityHome
        implements HasViews, OnViewChangedListener
{

    /**
     * "showtab" is the same key that ActivityHome.onNewIntent reads with getIntExtra.
     */
    public final static String SHOWTAB_EXTRA = "showtab";
    public final static String SHOW_NOTIFY_TAB_EXTRA = "showNotifyTab";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while super.onCreate runs, then restores the previous
        // one, so listeners registered meanwhile land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after the notifier is restored. ActivityHome's override reads the theme
        // first, and notifyViewChanged then triggers onViewChanged.
        setContentView(R.layout.activity_home);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each setContentView variant notifies afterwards, so every call rebinds views and runs
     * initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press also calls onBackPressed, and ActivityHome.onKeyDown
        // runs after it.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Id mapping: bar_radio is the tab group, tv_guid1 home, collectRb favorites, tv_guid2
        // message, tv_guid3 me, view topView, mPager the pager.
        tabGroup = ((RadioGroup) hasViews.findViewById(R.id.bar_radio));
        messageRadio = ((RadioButton) hasViews.findViewById(R.id.tv_guid2));
        meRadio = ((RadioButton) hasViews.findViewById(R.id.tv_guid3));
        favoriteRadio = ((RadioButton) hasViews.findViewById(R.id.collectRb));
        homeRadio = ((RadioButton) hasViews.findViewById(R.id.tv_guid1));
        topView = hasViews.findViewById(R.id.view);
        pager = ((NoScrollViewPager) hasViews.findViewById(R.id.mPager));
        // The click listener is attached only when the layout has R.id.view.
        if (topView != null) {
            topView.setOnClickListener(new HomeClickListener(this));
        }

        // Runs last so initViews sees every field set.
        initViews();
    }

    /**
     * Only keys that are present overwrite a field; a missing key leaves the earlier value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOWTAB_EXTRA)) {
                showTab = ((int) extras_.getInt(SHOWTAB_EXTRA));
            }
            if (extras_.containsKey(SHOW_NOTIFY_TAB_EXTRA)) {
                showNotifyTab = ((boolean) extras_.getBoolean(SHOW_NOTIFY_TAB_EXTRA));
            }
        }
    }

    /**
     * Re-reading extras here means ActivityHome.onNewIntent's setIntent call updates both showTab
     * and showNotifyTab.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Queues the work on BackgroundExecutor instead of running it on the calling thread.
     */
    @Override
    public void sendClientId(String clientId) {
        BackgroundExecutor.execute(
                new HomeStringTask(
                        this,
                        "",
                        0, "",
                        clientId)
        );

    }

    @Override
    public void insertWelcomeMessages() {
        BackgroundExecutor.execute(
                new HomeRefreshTask(
                        this,
                        "",
                        0, "")
        );

    }

    // The posted tasks call these, so a task runs the parent method instead of re-entering the
    // override that posted it.
    void superSendClientId(String clientId) {
        super.sendClientId(clientId);
    }

    void superInsertWelcomeMessages() {
        super.insertWelcomeMessages();
    }

    /**
     * startForResult goes through the support fragment if one is set, then the platform fragment,
     * and otherwise the builder's context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHome_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
