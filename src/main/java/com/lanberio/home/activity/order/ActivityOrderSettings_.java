/*
 * Extends ActivityOrderSettings to read its extras, bind its three views and the row click, and
 * move disableWeekendPrice onto a background thread and onDisableFailed back onto the main thread.
 * onCreate reads the extras before the superclass code runs and then sets the layout. The notifier
 * callback fired by that layout binds the views and runs setupViews.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderSettings_
    extends ActivityOrderSettings
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys matching those read in loadExtrasFromIntent; callers must spell them exactly as
     * shown, including "hourseId".
     */
    public final static String TECH_FEE_RATE_EXTRA = "techFeeRate";

    public final static String INTWEEKPRICE_EXTRA = "intweekprice";

    public final static String INTWEEKPRICEHAS_EXTRA = "intweekpricehas";

    public final static String CURRENCY_EXTRA = "currency";

    public final static String HOURSE_ID_EXTRA = "hourseId";

    /**
     * Collects the listener registered during onCreate and fires it after each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that runs onDisableFailed on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while initViewListeners and super.onCreate run, so the
        // registration attaches to it; the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before super.onCreate, so houseId, currency and the weekend fields are
        // set when the superclass code runs.
        initViewListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which installs the layout via
        // setContentLayout and then triggers onViewChanged; the views and setupViews wait until
        // here.
        setContentView(R.layout.activity_order_settings);
    }

    private void initViewListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtrasFromIntent();
    }

    /**
     * Notifies only after the superclass has installed the content, so each call rebinds the views
     * and reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Below SDK level 5 the first, non-repeated back press is forwarded to onBackPressed, because
     * the platform does not call it there; the superclass still receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    /**
     * Binds the views first, then the row click, then setupViews, which uses weekendPriceLayout,
     * lastPriceView and weekendPriceLabel and so needs them assigned beforehand.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        weekendPriceLayout = ((LinearLayout) hasViews.findViewById(R.id.ln_ordersetting_week));
        lastPriceView = ((TextView) hasViews.findViewById(R.id.tv_last_pric_view));
        weekendPriceLabel = ((TextView) hasViews.findViewById(R.id.tv_order_settings_set));
        if (weekendPriceLayout!= null) {
            weekendPriceLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityOrderSettings_.this.openWeekendPriceSettings();
                }
            }
            );
        }
        setupViews();
    }

    /**
     * Changes a field only when its key is present; without "intweekpricehas" weekendPriceFlag
     * stays 0 and the switch starts off.
     */
    void loadExtrasFromIntent() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("intweekpricehas")) {
                weekendPriceFlag = extras_.getInt("intweekpricehas");
            }
            if (extras_.containsKey("techFeeRate")) {
                techFeeRate = extras_.getDouble("techFeeRate");
            }
            if (extras_.containsKey("hourseId")) {
                houseId = extras_.getInt("hourseId");
            }
            if (extras_.containsKey("currency")) {
                currency = extras_.getInt("currency");
            }
            if (extras_.containsKey("intweekprice")) {
                weekendPrice = extras_.getInt("intweekprice");
            }
        }
    }

    /**
     * Re-reads extras from a replacement intent; keys missing from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtrasFromIntent();
    }

    /**
     * Returns at once; the superclass body, including its server call, runs on BackgroundExecutor,
     * and anything it throws goes to the default uncaught-exception handler for the worker thread.
     */
    @Override
    public void disableWeekendPrice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityOrderSettings_.super.disableWeekendPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Called from the background task when the request fails; posting makes the toast and switch
     * changes run on the UI thread. The parameter is final so the anonymous Runnable can capture
     * it.
     */
    @Override
    public void onDisableFailed(final String errorMessage) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityOrderSettings_.super.onDisableFailed(errorMessage);
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOrderSettings_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment activityFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityOrderSettings_ .class);
        }

        /**
         * Starts from the support fragment first, then from the framework fragment, and otherwise
         * from the builder's context, so the result returns to whichever of these started it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment!= null) {
                    activityFragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
