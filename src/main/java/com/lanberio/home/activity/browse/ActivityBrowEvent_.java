/*
 * Subclass that wires ActivityBrowEvent to AndroidAnnotations. onCreate reads the extras before
 * the parent's onCreate runs, then sets the layout. Every setContentView variant notifies the
 * registered listener, which is this object. onViewChanged then binds the WebView and runs
 * initWebView. IntentBuilder_ builds intents for this class and can start it for a result from a
 * fragment.
 */
package com.lanberio.home.activity.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityBrowEvent_
    extends ActivityBrowEvent
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by readExtras. The url field is read from "eventUrl", not "url", and
     * "showtab" is also the key finish uses when it opens the home screen.
     */
    public final static String EVENT_URL_EXTRA = "eventUrl";
    public final static String START_HOME_EXTRA = "startHome";
    public final static String USE_WEB_TITLE_EXTRA = "useWebTitle";
    public final static String TITLE_EXTRA = "title";
    public final static String SHOWTAB_EXTRA = "showtab";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the parent's onCreate run, so the
        // registration in init_ goes to this activity's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below. That override first reaches
        // ActivityBrowEvent.setContentView and its BaseActivity layout, then notifies the
        // listeners.
        setContentView(R.layout.activity_brow_event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged after the layout exists, so findViewById can locate the WebView.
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
        // Forwards the back key to onBackPressed only on platform versions below 5. In every case
        // the key is still passed to the parent afterwards.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the WebView by id wb_event, then runs initWebView. Each later setContentView call
        // repeats both steps.
        webView = ((WebView) hasViews.findViewById(R.id.wb_event));
        initWebView();
    }

    private void readExtras() {
        // Only keys present in the extras overwrite a field, so missing keys keep the Java
        // defaults of null, false or 0. A null bundle changes nothing.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EVENT_URL_EXTRA)) {
                this.url = extras_.getString(EVENT_URL_EXTRA);
            }
            if (extras_.containsKey(START_HOME_EXTRA)) {
                this.startHome = extras_.getBoolean(START_HOME_EXTRA);
            }
            if (extras_.containsKey(USE_WEB_TITLE_EXTRA)) {
                this.useWebTitle = extras_.getBoolean(USE_WEB_TITLE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SHOWTAB_EXTRA)) {
                this.showTab = extras_.getInt(SHOWTAB_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent; the page is not reloaded here.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityBrowEvent_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityBrowEvent_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
