/*
 * AndroidAnnotations subclass that wires ActivityWeekendPrice at runtime. onCreate registers this
 * instance with a view-changed notifier and reads the Intent extras before calling super.onCreate.
 * It then sets the layout, which triggers onViewChanged; that binds the three views and calls
 * setupViews. savePrice is redirected to BackgroundExecutor. IntentBuilder_ starts the screen from
 * a support fragment, a framework fragment or its context.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityWeekendPrice_
    extends ActivityWeekendPrice
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only around init_ and super.onCreate and the previous one is
        // restored afterwards, so the registration made in init_ lands on this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Passes through the parent's override to showLayout and then fires onViewChanged, so
        // setupViews runs only after the layout exists.
        setContentView(R.layout.activity_week_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        // Below SDK 5, Back calls onBackPressed on its first key-down (repeat count 0); in every
        // case the event then goes to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the views on the hasViews passed in and assigns the injected fields before
        // setupViews uses them.
        currencyView = ((TextView) hasViews.findViewById(R.id.tv_currency_week));
        priceEdit = ((EditText) hasViews.findViewById(R.id.et_price_week));
        noticeView = ((TextView) hasViews.findViewById(R.id.notice));
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Keys that are absent leave the fields at their defaults, 0 for the numbers and null
            // for hasWeekendPrice; the house id is read from the key "hourseId".
            if (extras_.containsKey(ActivityWeekendPrice_.TECH_FEE_RATE_EXTRA)) {
                techFeeRate = extras_.getDouble(ActivityWeekendPrice_.TECH_FEE_RATE_EXTRA);
            }
            if (extras_.containsKey(ActivityWeekendPrice_.HOURSE_ID_EXTRA)) {
                houseId = extras_.getInt(ActivityWeekendPrice_.HOURSE_ID_EXTRA);
            }
            if (extras_.containsKey(ActivityWeekendPrice_.HAS_WEEKEND_PRICE_EXTRA)) {
                hasWeekendPrice = extras_.getString(ActivityWeekendPrice_.HAS_WEEKEND_PRICE_EXTRA);
            }
            if (extras_.containsKey(ActivityWeekendPrice_.CURRENCY_EXTRA)) {
                currency = extras_.getInt(ActivityWeekendPrice_.CURRENCY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement Intent re-reads the extras into the same fields.
        super.setIntent(newIntent);
        readExtras();
    }

    public static final String TECH_FEE_RATE_EXTRA = "techFeeRate";
    public static final String HOURSE_ID_EXTRA = "hourseId";
    public static final String HAS_WEEKEND_PRICE_EXTRA = "hasWeekendPrice";
    public static final String CURRENCY_EXTRA = "currency";

    @Override
    public void savePrice(int price) {
        // Queues a WeekendPriceLoadTask carrying the price instead of running the parent body on
        // the calling thread.
        BackgroundExecutor.Task r = new WeekendPriceLoadTask(this, "", 0, "", price);
        BackgroundExecutor.execute(r);
    }

    // The posted task runs the parent method, so it never re-enters the override that posted it.
    void superSavePrice(int price) {
        super.savePrice(price);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWeekendPrice_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityWeekendPrice_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority over a framework fragment, and with neither set
            // the builder's own context starts the activity.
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
