/*
 * Wraps ActivityHmDetailLocation with the AndroidAnnotations runtime. It reads the house and
 * creation tag from the launching intent, binds views and click or focus listeners once the layout
 * is set, and reroutes five superclass methods onto other threads. During onCreate the extras are
 * read before the superclass runs. Setting the content view then notifies onViewChanged, which
 * binds the views and ends with setUpViews. Four overridden methods are posted to a main-looper
 * Handler, one runs on BackgroundExecutor, and the private super-calling helpers run the
 * superclass bodies.
 */
package com.lanberio.home.activity.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailLocation_
    extends ActivityHmDetailLocation
    implements HasViews, OnViewChangedListener
{

    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String CREATION_TAG_EXTRA = "creationTag";
    /**
     * Collects this activity as a view-change listener during onCreate, and later tells it each
     * time a content view has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread after the current call
     * returns, whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessRequestMapCenter(ActivityHmDetailLocation_ activity) {
        activity.superRequestMapCenter();
    }

    static void accessShowMapLocation(ActivityHmDetailLocation_ activity, double lat, double lng) {
        activity.superShowMapLocation(lat, lng);
    }

    static void accessUpdateAddressText(ActivityHmDetailLocation_ activity, boolean isAddressShown) {
        activity.superUpdateAddressText(isAddressShown);
    }

    static void accessSaveHouseAddress(ActivityHmDetailLocation_ activity) {
        activity.superSaveHouseAddress();
    }

    static void accessFetchServerState(ActivityHmDetailLocation_ activity) {
        activity.superFetchServerState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current while init_ and the superclass onCreate run attaches
        // listeners registered then to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the superclass already sees house and
        // creationTag set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views are bound only after the
        // superclass onCreate has finished.
        setContentView(R.layout.activity_hm_detail_locaction);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the new views exist, so findViewById in
        // onViewChanged finds them; calling any overload again binds everything anew.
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
        // Below API level 5 the platform does not turn the back key into onBackPressed, so a
        // first, non-repeated press is forwarded here; the key still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These three fields are assigned even when an id is absent, leaving them null; the
        // listeners below are attached only to views that exist.
        streetEdit = ((EditText) hasViews.findViewById(R.id.location_detail_tv));
        addressView = ((TextView) hasViews.findViewById(R.id.select_county_btn));
        webView = ((WebView) hasViews.findViewById(R.id.wv_map));
        View view_action_among_five_bar_title = hasViews.findViewById(R.id.action_bar_title);
        if (view_action_among_five_bar_title != null) {
            view_action_among_five_bar_title.setOnClickListener(new LocationCancelClick(this));
        }
        View view_backtrack = hasViews.findViewById(R.id.backtrack);
        if (view_backtrack != null) {
            view_backtrack.setOnClickListener(new LocationBackClick(this));
        }
        View view_ll_country_province = hasViews.findViewById(R.id.ll_country_province);
        if (view_ll_country_province != null) {
            view_ll_country_province.setOnClickListener(new LocationClickAView(this));
        }
        View view_notice = hasViews.findViewById(R.id.notice);
        if (view_notice != null) {
            view_notice.setOnClickListener(new LocationConfirmClick(this));
        }
        if (streetEdit!= null) {
            streetEdit.setOnFocusChangeListener(new LocationFocusListener(this));
        }
        // Called last so setUpViews can rely on the fields and listeners set above.
        setUpViews();
    }

    /**
     * Copies extras into house and creationTag; absent keys leave the fields unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
            if (extras_.containsKey(CREATION_TAG_EXTRA)) {
                creationTag = extras_.getString(CREATION_TAG_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after setIntent keeps house and creationTag in step with the newest intent;
        // keys it lacks keep their earlier values.
        injectExtras_();
    }

    @Override
    public void showMapLocation(final double lat, final double lng) {
        // Posted rather than run at once, so callers on any thread reach the superclass work on
        // the UI thread; this call returns before that work runs.
        handler_.post(new LocationCoordinatesTask(this, lat, lng));
    }

    @Override
    public void requestMapCenter() {
        handler_.post(new LocationRefreshTask(this));
    }

    @Override
    public void updateAddressText(final boolean isAddressShown) {
        handler_.post(new LocationFlagTask(this, isAddressShown));
    }

    @Override
    public void saveHouseAddress() {
        handler_.post(new LocationRetryTask(this));
    }

    @Override
    public void fetchServerState() {
        // Unlike the four posted methods, this one is handed to BackgroundExecutor and runs off
        // the UI thread; the task gets this activity plus empty strings and zero as its other
        // arguments.
        BackgroundExecutor.execute(new LocationBackgroundTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailLocation_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment when one is set lets that fragment receive the result. The
            // support fragment wins over the framework one, and with neither the builder's own
            // start is used.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

    /**
     * These private helpers call the superclass bodies directly, skipping the overrides above that
     * would only post again.
     */
    private void superRequestMapCenter() {
        super.requestMapCenter();
    }

    private void superShowMapLocation(double lat, double lng) {
        super.showMapLocation(lat, lng);
    }

    private void superUpdateAddressText(boolean isAddressShown) {
        super.updateAddressText(isAddressShown);
    }

    private void superSaveHouseAddress() {
        super.saveHouseAddress();
    }

    private void superFetchServerState() {
        super.fetchServerState();
    }

}
