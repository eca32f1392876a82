/*
 * Binds the house detail "about" screen at runtime. onCreate reads the editable flag and the
 * serialized house from the launching Intent, then sets the layout. Setting the layout fires the
 * view-changed notifier, whose callback looks up the check-in, check-out and minimum-nights views,
 * attaches the click handlers and calls initViews. The two UI-thread methods hand the parent's
 * work to a main-looper Handler. IntentBuilder_ starts the screen for a result from a support
 * fragment, a platform fragment or its context, in that order of preference.
 */
package com.lanberio.home.activity.house;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailAbout_
    extends ActivityHmDetailAbout
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys of the extras read from the starting Intent.
     */
    public final static String EDITABLE_EXTRA = "editable";
    /**
     * Same key ActivityHmDetailHouseType uses when it returns or forwards the house.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    /**
     * Owned by this instance; every setContentView overload below fires it, so onViewChanged runs
     * after each new layout.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one only while super.onCreate runs; the
        // returned previous notifier is put back two steps later.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Comes before super.onCreate, so editable and house already hold the Intent values when
        // the parent's onCreate runs.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations do not land on this instance's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Through the override below, this ends in notifyViewChanged and so in onViewChanged.
        setContentView(R.layout.activity_hm_detail_about);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call onViewChanged would never run, leaving the view fields null and no
        // click handlers attached.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams viewGroupLayoutParams) {
        super.setContentView(view, viewGroupLayoutParams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 and only for a first, non-repeated back press is onBackPressed called
        // here; the event still goes to super in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks the id; the listener blocks below check
        // for null, these field assignments do not.
        checkinTimeView = ((TextView) hasViews.findViewById(R.id.tv_time_check_in));
        checkinArrow = ((ImageView) hasViews.findViewById(R.id.iv_time_check_in_arrow));
        checkoutArrow = ((ImageView) hasViews.findViewById(R.id.iv_time_check_out_arrow));
        checkoutTimeView = ((TextView) hasViews.findViewById(R.id.tv_time_check_out));
        // editHint is also the save control: it receives the save click handler further down.
        editHint = ((TextView) hasViews.findViewById(R.id.tv_ok));
        minNightsArrow = ((ImageView) hasViews.findViewById(R.id.iv_min_nights_arrow));
        minNightsView = ((TextView) hasViews.findViewById(R.id.tv_min_nights));
        {
            View view = hasViews.findViewById(R.id.ll_time_check_in);
            if (view!= null) {
                view.setOnClickListener(new AboutCheckinClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_time_check_out);
            if (view!= null) {
                view.setOnClickListener(new AboutCheckoutClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.backtrack);
            if (view!= null) {
                view.setOnClickListener(new AboutBackClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_min_nights);
            if (view!= null) {
                view.setOnClickListener(new AboutMinNightsClick(this));
            }
        }
        if (editHint!= null) {
            editHint.setOnClickListener(new AboutSaveClick(this));
        }
        // Runs last, once every view field and click handler is in place.
        initViews();
    }

    private void loadExtras() {
        // A missing Bundle or key leaves editable and house at their current values rather than
        // resetting them.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EDITABLE_EXTRA)) {
                editable = extras_.getBoolean(EDITABLE_EXTRA);
            }
            if (extras_.containsKey(HOUSE_EXTRA)) {
                // The cast holds only if a BeanHouseV2 was put under this key; any other
                // Serializable type throws ClassCastException here.
                house = ((BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new Intent.
        loadExtras();
    }

    @Override
    public void updateOnUiThread() {
        // Always posted rather than run inline, so the parent's update runs on a later main-loop
        // pass even when called from the UI thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailAbout_.super.updateOnUiThread();
            }
        });
    }

    @Override
    public void refreshOnUiThread() {
        // Deferred the same way as updateOnUiThread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailAbout_.super.refreshOnUiThread();
            }
        });
    }

    /**
     * Builds the Intent that targets this class and starts it, optionally on behalf of a fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailAbout_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailAbout_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, so the result goes back to
            // whichever is set; with neither, the inherited start from the context is used.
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

}
