/*
 * Subclass of ActivityBrowerTopic that copies intent extras into the inherited fields, binds the
 * inherited view fields by id once content is set, wires the share and back buttons, and then
 * calls initData. onCreate swaps in its own OnViewChangedNotifier while super.onCreate runs and
 * registers itself with it. The later setContentView call passes through the parent's override,
 * which uses showLayout, and only then fires the notification. By the time onViewChanged looks the
 * views up, they therefore exist.
 */
package com.lanberio.home.activity.browse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.ObservableWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityBrowerTopic_ extends ActivityBrowerTopic
        implements HasViews, OnViewChangedListener {

    public static final String TITLE_EXTRA = "title";
    public static final String SHOWTAB_EXTRA = "showtab";
    public static final String USE_WEB_TITLE_EXTRA = "useWebTitle";
    public static final String START_HOME_EXTRA = "startHome";
    /**
     * The url field is read from the key eventUrl, not url, so an intent must use this key to load
     * a page.
     */
    public static final String EVENT_URL_EXTRA = "eventUrl";
    public static final String SHARE_INFO_EXTRA = "shareInfo";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        // Extras are copied before super.onCreate, so fields such as startHome and url are set
        // before any base-class setup runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and so initData, which is why it must come after the extras
        // are loaded above.
        setContentView(R.layout.observablewebview_layout);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the view fields and reruns initData.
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
        // Below SDK 5 a first back press is turned into onBackPressed. The event then still
        // reaches the parent's handler, which may also step back in web history.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((ObservableWebView) hasViews
                .findViewById(R.id.observal_webview));
        titleView = ((TextView) hasViews.findViewById(R.id.action_bar_title));
        actionBarHeader = ((RelativeLayout) hasViews.findViewById(R.id.action_bar_header));
        backButton = ((ImageView) hasViews.findViewById(R.id.action_bar_back));
        shadowView = ((ImageView) hasViews.findViewById(R.id.action_bar_shadow));
        shareButton = ((ImageView) hasViews
                .findViewById(R.id.action_bar_right_bt_iv));
        // Listeners are attached only when the layout contains the view. A missing id leaves the
        // field null.
        if (shareButton != null) {
            shareButton
                    .setOnClickListener(new BrowerTopicViewClickListener(this));
        }

        if (backButton != null) {
            backButton
                    .setOnClickListener(new BrowerTopicRefreshClickListener(
                            this));
        }

        // initData runs after all the view fields above are assigned, because it uses them.
        initData();
    }

    private void injectExtras() {
        Bundle extras_ = (getIntent().getExtras());
        // If there are no extras or a key is absent, the field keeps its default: null for
        // strings, false for booleans and 0 for showTab.
        if (extras_ != null) {
            if (extras_.containsKey(EVENT_URL_EXTRA)) {
                url = extras_.getString(EVENT_URL_EXTRA);
            }
            if (extras_.containsKey(USE_WEB_TITLE_EXTRA)) {
                useWebTitle = extras_.getBoolean(USE_WEB_TITLE_EXTRA);
            }
            if (extras_.containsKey(SHOWTAB_EXTRA)) {
                showTab = extras_.getInt(SHOWTAB_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(START_HOME_EXTRA)) {
                startHome = extras_.getBoolean(START_HOME_EXTRA);
            }
            if (extras_.containsKey(SHARE_INFO_EXTRA)) {
                shareInfo = extras_.getString(SHARE_INFO_EXTRA);
            }
        }
    }

    /**
     * A replacement intent refreshes the extra fields but does not reload the page or rerun
     * initData.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder_ extends
            ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityBrowerTopic_.class);
        }

        /**
         * Starts from the support fragment if one is set, else the framework fragment, else the
         * builder's context, so the result returns to whichever one started it.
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
