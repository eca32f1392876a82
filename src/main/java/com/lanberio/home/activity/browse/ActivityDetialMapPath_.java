/*
 * Subclass that supplies ActivityDetialMapPath's launch data and views. onCreate registers it with
 * its own view-change notifier and copies the mLineData extra into mapPathData. setContentView
 * then fires the notifier, so onViewChanged binds the WebView and RadioGroup, attaches the back
 * listener and calls loadRoute.
 */
package com.lanberio.home.activity.browse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityDetialMapPath_ extends ActivityDetialMapPath
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload fires this notifier, so loadRoute reruns on each content
     * change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String M_LINE_DATA_EXTRA = "mLineData";

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mapPathData is set before any superclass setup.
        setupListenerAndExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and with it the route load; webView and routeRadioGroup are null
        // until then.
        setContentView(R.layout.activity_route);
    }

    private void setupListenerAndExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first, non-repeated back press is sent to onBackPressed by hand; the
        // event still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // The fields take views from ids mainRg and wv_detail_line; an id missing from the layout
        // leaves its field null.
        routeRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.mainRg));
        webView = ((WebView) hasViews.findViewById(R.id.wv_detail_line));
        {
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new DetialMapPathClickListener(this));
            }
        }
        // Called last, after both fields are bound, because loadRoute uses webView and
        // routeRadioGroup.
        loadRoute();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key equals M_LINE_DATA_EXTRA; without it mapPathData keeps its prior value, null
            // on first creation.
            if (extras_.containsKey("mLineData")) {
                mapPathData = extras_.getString("mLineData");
            }
        }
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading picks up mLineData from any intent set after creation.
        readIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityDetialMapPath_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityDetialMapPath_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment; with neither, the
            // base builder starts the activity from its context.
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
