/*
 * Subclass that binds the web view, runs the login screen's startup and moves the bind work
 * between threads. onCreate installs its own view notifier around super.onCreate and then sets the
 * layout; each setContentView call fires that notifier, and onViewChanged looks up the web view
 * and calls loadLoginPage, so the page loads only once the view exists. bindInBackground is handed
 * to BackgroundExecutor and onBindResult is posted to a main-looper handler, with the static
 * helpers giving those tasks access to the superclass bodies.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaimaiLoginActivity_
    extends MaimaiLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread calls
     * onBindResult.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the background task run the superclass implementation.
    static void callSuperBindInBackground(MaimaiLoginActivity_ activity) {
        activity.superBindInBackground();
    }

    // Lets the ui thread runnable run the superclass implementation.
    static void callSuperOnBindResult(MaimaiLoginActivity_ activity, boolean result) {
        activity.superOnBindResult(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while the listener registers, so the
        // registration lands on it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_brow_event);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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
        // Below API level 5 the back key does not reach onBackPressed on its own, so the first
        // non-repeating press is routed there; the key is still passed on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The web view has to be assigned before loadLoginPage, which configures and loads it at
        // once.
        webView = ((WebView) hasViews.findViewById(R.id.wb_event));
        loadLoginPage();
    }

    @Override
    public void onBindResult(final boolean result) {
        // The superclass body runs later on the UI thread; the background work ends up here
        // because the onBindResult call inside the superclass bindInBackground dispatches to this
        // override.
        handler_.post(new MaimaiLoginRunnable(this, result));
    }

    @Override
    public void bindInBackground() {
        BackgroundExecutor.execute(new MaimaiLoginTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MaimaiLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MaimaiLoginActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, and only with neither
            // does the call fall back to the base builder.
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

    private void superBindInBackground() {
        super.bindInBackground();
    }

    private void superOnBindResult(boolean result) {
        super.onBindResult(result);
    }

}
