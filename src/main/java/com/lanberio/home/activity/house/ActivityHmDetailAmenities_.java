/*
 * Wires ActivityHmDetailAmenities at runtime. onCreate loads the amenities and editable extras
 * from the Intent, installs its own notifier around super.onCreate and sets the accessory layout,
 * which fires onViewChanged. That callback looks up the OK button and list, attaches the OK and
 * back click handlers and then calls setupAdapter, so the adapter is built only after the views
 * and extras are in place. refreshOnUiThread and updateOnUiThread post the parent's work to a
 * main-looper Handler. IntentBuilder_ starts the screen for a result from a fragment when one is
 * set.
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
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseAmenities;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailAmenities_
    extends ActivityHmDetailAmenities
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys of the extras read from the starting Intent.
     */
    public final static String AMENITIES_EXTRA = "amenities";
    public final static String EDITABLE_EXTRA = "editable";
    /**
     * Fired by every setContentView overload below.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the duration of super.onCreate; the old notifier returns right
        // after.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so amenities and editable already hold the Intent values
        // when setupAdapter later reads them.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Through the override this runs onViewChanged, and from there setupAdapter.
        setContentView(R.layout.activity_hm_detail_accessory);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Below SDK 5 a first, non-repeated back press also calls onBackPressed; super still
        // receives the event.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupAdapter uses amenitiesList, and okView when not editable, so the layout must
        // contain tv_ok and lv_supporting.
        okView = ((TextView) hasViews.findViewById(R.id.tv_ok));
        amenitiesList = ((ListView) hasViews.findViewById(R.id.lv_supporting));
        if (okView!= null) {
            okView.setOnClickListener(new AmenitiesOkClick(this));
        }
        {
            View view = hasViews.findViewById(R.id.backtrack);
            if (view!= null) {
                view.setOnClickListener(new AmenitiesBackClick(this));
            }
        }
        // Called last so the adapter is attached to the list view just bound.
        setupAdapter();
    }

    void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Absent keys keep the field's prior value; a null Bundle changes nothing.
            if (extras_.containsKey(AMENITIES_EXTRA)) {
                amenities = ((BeanHouseAmenities) extras_.getSerializable(AMENITIES_EXTRA));
            }
            if (extras_.containsKey(EDITABLE_EXTRA)) {
                editable = extras_.getBoolean(EDITABLE_EXTRA);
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
        // Always deferred to the main looper, even when already on the UI thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailAmenities_.super.updateOnUiThread();
            }
        });
    }

    @Override
    public void refreshOnUiThread() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityHmDetailAmenities_.super.refreshOnUiThread();
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailAmenities_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailAmenities_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the builder's
            // own context start.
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
