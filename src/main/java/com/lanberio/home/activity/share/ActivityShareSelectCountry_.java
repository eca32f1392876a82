/*
 * Wires views and threads into ActivityShareSelectCountry. onCreate registers this activity on a
 * private notifier, and every setContentView call fires it. onViewChanged then binds the list view
 * and calls setupViews. loadCountries is sent to BackgroundExecutor as a CountryLoadTask, which
 * calls back into superLoadCountries. refreshAdapter is posted to a main-looper handler as a
 * CountryRefreshRunnable, which calls superRefreshAdapter. So the parent's network load runs off
 * the UI thread, and its adapter update runs on it.
 */
package com.lanberio.home.activity.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanberio.home.R;
import com.lanberio.home.common.select_country.widget.ContactListViewImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityShareSelectCountry_ extends ActivityShareSelectCountry implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper, so posted refreshes run on the UI thread whatever
     * thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around the parent's onCreate, so views found then are
        // reported here; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires onViewChanged, which binds listView and then calls setupViews.
        setContentView(R.layout.activity_share_select_country);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound only after the layout is inflated, so the notifier must fire after
        // super.setContentView.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below API level 5 the first Back press calls onBackPressed; the key still
                // reaches super.onKeyDown in every case.
                if ((SdkVersionHelper.getSdkInt() < 5)
                    && (event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView must be set before setupViews, which uses it at once.
        listView = (com.lanberio.home.common.select_country.widget.ContactListViewImpl) hasViews.findViewById(R.id.lv_country);
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityShareSelectCountry_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launches for a result through a support fragment first, then a platform fragment,
            // then the builder's own context.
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

    @Override
    public void refreshAdapter() {
        // Callers on any thread land here; the real adapter update is moved to the UI thread.
        handler.post(new CountryRefreshRunnable(this));
    }

    /**
     * Gives the runnable a way to reach the parent's adapter code without passing back through the
     * overriding refreshAdapter.
     */
    void superRefreshAdapter() {
        super.refreshAdapter();
    }

    @Override
    public void loadCountries() {
        // The task gets an empty id, no delay and an empty serial, so it is not grouped with other
        // tasks.
        BackgroundExecutor.execute(new CountryLoadTask(this, "", 0, ""));
    }

    /**
     * Runs the parent's blocking load on the executor thread, bypassing the overriding
     * loadCountries.
     */
    void superLoadCountries() {
        super.loadCountries();
    }

}
