/*
 * Extends ActivitySplash with view binding, intent-extra reading and thread dispatch. onCreate
 * makes this instance's notifier current, registers for view changes and reads the "fromWhere"
 * extra before the parent's onCreate runs, then inflates the layout. Each setContentView variant
 * notifies listeners, which leads to onViewChanged binding festivalView and calling initViews.
 * onDataReady is re-posted onto the main thread, while sendClientId, cacheConfig, enterGuide,
 * syncAreaData and fetchUpdate are each handed to BackgroundExecutor, so callers return at once
 * and the parent's logic runs later on another thread.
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

import com.lanberio.home.R;
import com.lanberio.home.api.UpdateApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivitySplash_ extends ActivitySplash
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and made current only during onCreate, so registrations made in init_
     * and in the parent's onCreate attach to it and not to another activity's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ActivitySplash_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate returns; without that, later registrations would keep landing on this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so fromWhere is already set while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires notifyViewChanged, and so onViewChanged, after creation has
        // finished.
        setContentView(R.layout.activity_splash);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the hierarchy is set lets onViewChanged find views by id; the other
        // two overloads follow the same order.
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
        // On SDK levels below 5 the platform does not call onBackPressed for the back key, so the
        // first press (repeat count 0) calls it here; the event still goes on to the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // festivalView is bound before initViews so initViews can use it; it is null if the layout
        // lacks that id.
        festivalView = hasViews.findViewById(R.id.stubFestival);
        initViews();
    }

    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static final String FROM_WHERE_EXTRA = "fromWhere";

    private void readIntentExtras() {
        // getExtras is null when the intent has no extras; fromWhere then keeps its current value,
        // as it does when the key is absent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(FROM_WHERE_EXTRA)) {
                fromWhere = extras_.getInt(FROM_WHERE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the intent is replaced keeps fromWhere in step with the newest intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onDataReady(final boolean flag, final UpdateApi request) {
        // Callers on any thread get the parent's handling on the UI thread, after the current
        // main-thread message; flag and request are captured as passed.
        handler_.post(new Runnable() {


            public void run() {
                ActivitySplash_.super.onDataReady(flag, request);
            }

        }
        );
    }

    @Override
    public void sendClientId(final String message) {
        // Returns at once; the parent's sendClientId runs on a BackgroundExecutor thread, so it
        // cannot touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ActivitySplash_.super.sendClientId(message);
                } catch (Throwable e) {
                    // A failure on the worker thread is passed to the default uncaught-exception
                    // handler as if thrown there, rather than staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void cacheConfig() {
        // Same background dispatch as sendClientId; the caller does not wait for caching to
        // finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ActivitySplash_.super.cacheConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void enterGuide() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ActivitySplash_.super.enterGuide();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void syncAreaData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ActivitySplash_.super.syncAreaData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void fetchUpdate() {
        // Runs the parent's fetchUpdate off the calling thread, like the other background methods
        // here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ActivitySplash_.super.fetchUpdate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds an explicit intent for ActivitySplash_ and starts it from a context or a fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivitySplash_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivitySplash_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, so the result
            // reaches that fragment's onActivityResult; with neither set, the builder's context
            // starts the activity.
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
