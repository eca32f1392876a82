/*
 * Subclass that supplies the behaviour behind ActivityOederOwnerChangPrice's annotations. onCreate
 * reads the intent extras into the fields before super.onCreate. setContentView then triggers
 * onViewChanged, which binds the views, attaches the price watcher and only then calls setupViews,
 * so each view field is set before it is used. fetchPriceRange and submitNewPrice are moved onto
 * BackgroundExecutor, onPriceRangeLoaded is posted back to the main thread, and IntentBuilder_
 * builds the launching intent.
 */
package com.lanberio.home.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanOrder;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOederOwnerChangPrice_ extends ActivityOederOwnerChangPrice
    implements HasViews, OnViewChangedListener {

    /**
     * These are the extra keys callers must use; the BeanOrder goes under "mOrder", not "order".
     */
    public final static String TOTAL_PRICE_EXTRA = "totalPrice";
    public final static String CURRENCY_EXTRA = "currency";
    public final static String ORDER_ID_EXTRA = "orderId";
    public final static String M_ORDER_EXTRA = "mOrder";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from background threads runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so listeners registered
        // there go to this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which both installs the layout and fires onViewChanged.
        setContentView(R.layout.activity_order_owner_chang_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the layout is in place, because the
        // lookups in onViewChanged need it.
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
        // Only below SDK 5 is the back key mapped to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        priceInput = ((EditText) hasViews.findViewById(R.id.et_price_chang));
        serviceChargeView = ((TextView) hasViews.findViewById(R.id.tv_service_charge));
        currencyView = ((TextView) hasViews.findViewById(R.id.tv_currency_chang_price));
        serviceCommissionView = ((TextView) hasViews.findViewById(R.id.tv_service_commission));
        orderTotalView = ((TextView) hasViews.findViewById(R.id.tv_order_total));
        predictIncomeLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_predict_income));
        originalPriceView = ((TextView) hasViews.findViewById(R.id.tv_title_chang_price));
        messageView = ((TextView) hasViews.findViewById(R.id.message));
        incomeAmountView = ((TextView) hasViews.findViewById(R.id.tv_income_amount));

        // The watcher is attached only if the price field exists in the layout.
        TextView view_et_price_chang = ((TextView) hasViews.findViewById(R.id.et_price_chang));
        if (view_et_price_chang!= null) {
            view_et_price_chang.addTextChangedListener(new OwnerChangePriceTextWatcher(this));

        }

        // setupViews runs last, once all view fields are bound.
        setupViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field at its default, 0 or null; setupViews reads
        // order, so the "mOrder" extra must be present.
        if (extras_!= null) {
            if (extras_.containsKey(TOTAL_PRICE_EXTRA)) {
                totalPrice = ((int) extras_.getInt(TOTAL_PRICE_EXTRA));
            }
            if (extras_.containsKey(M_ORDER_EXTRA)) {
                order = ((BeanOrder) extras_.getSerializable(M_ORDER_EXTRA));
            }
            if (extras_.containsKey(CURRENCY_EXTRA)) {
                currency = ((int) extras_.getInt(CURRENCY_EXTRA));
            }
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderId = ((int) extras_.getInt(ORDER_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; the views are not set up again.
        injectExtras_();
    }

    @Override
    public void fetchPriceRange() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // Any Throwable from the request is logged rather than propagated out of the
                    // task.
                    ActivityOederOwnerChangPrice_.super.fetchPriceRange();
                } catch (Throwable e) {
                    Log.e("ActivityOederOwnerChangPrice_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onPriceRangeLoaded(final int[] range, final OrderApi api) {
        // Posting to handler_ moves the call onto the main thread, whichever thread invoked it.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityOederOwnerChangPrice_.super.onPriceRangeLoaded(range, api);
            }
        });
    }

    @Override
    public void submitNewPrice(final int newPrice) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ActivityOederOwnerChangPrice_.super.submitNewPrice(newPrice);
                } catch (Throwable e) {
                    Log.e("ActivityOederOwnerChangPrice_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOederOwnerChangPrice_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOederOwnerChangPrice_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, so the result returns to
            // that fragment; otherwise the builder's context starts the activity.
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
