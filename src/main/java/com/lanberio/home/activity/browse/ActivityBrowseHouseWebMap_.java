/*
 * Subclass of ActivityBrowseHouseWebMap that loads the inherited extra fields from the intent and
 * binds the map WebView and back view by id once content is set. It then calls initData, so the
 * map URL is built from values already copied from the intent. onCreate routes view notifications
 * to its own notifier around super.onCreate, and the final setContentView call fires
 * onViewChanged.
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

import com.lanberio.home.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityBrowseHouseWebMap_ extends ActivityBrowseHouseWebMap implements HasViews, OnViewChangedListener {

    public static final String METHOD_PREFIX_EXTRA = "methodPrefix";
    /**
     * The position key feeds checkOption, and the methodPrefix key above feeds baseUrl.
     */
    public static final String POSITION_EXTRA = "position";
    public static final String HOUSE_ID_EXTRA = "houseId";
    public static final String LONGITUDE_EXTRA = "longitude";
    public static final String LATITUDE_EXTRA = "latitude";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_browse_house_web_map);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras load before super.onCreate and setContentView, because initData reads baseUrl,
        // the coordinates and houseId as soon as the views are bound.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds webView and reruns initData, which loads the map again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first back press also triggers onBackPressed before the parent's handler
        // runs.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.wv_map));
        View view_back = hasViews.findViewById(R.id.back);
        // The back listener is attached only if the layout contains that view.
        if (view_back != null) {
            view_back.setOnClickListener(new HouseWebMapClickListener(this));
        }
        initData();
    }

    private void loadExtras() {
        Bundle extras_ = (getIntent().getExtras());
        // Missing keys keep the field defaults, so checkOption stays 0 and baseUrl stays null.
        if (extras_ != null) {
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                latitude = (extras_.getDouble(LATITUDE_EXTRA));
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                checkOption = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                longitude = (extras_.getDouble(LONGITUDE_EXTRA));
            }
            if (extras_.containsKey(HOUSE_ID_EXTRA)) {
                houseId = extras_.getInt(HOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(METHOD_PREFIX_EXTRA)) {
                baseUrl = extras_.getString(METHOD_PREFIX_EXTRA);
            }
        }
    }

    /**
     * A new intent updates the fields but does not reload the map.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityBrowseHouseWebMap_.class);
        }

        /**
         * Prefers a support fragment, then a framework fragment, then the builder's context to
         * start the activity for a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }

}
