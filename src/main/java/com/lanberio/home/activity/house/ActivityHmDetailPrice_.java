/*
 * Subclass of ActivityHmDetailPrice that binds the price screen's views, click handlers and intent
 * extras, and moves some calls onto other threads. onCreate reads the extras, registers this
 * object with its own OnViewChangedNotifier and then sets the layout. Each setContentView variant
 * fires the notifier, which calls onViewChanged to look up the views, attach listeners and run
 * initPriceViews. Results from child screens come back through onActivityResult and go, by request
 * code, to the base handlers along with the returned price. UI-facing calls are posted to a
 * main-looper Handler, while convertPrice and loadExchangeRates are queued on BackgroundExecutor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanHouseV2;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHmDetailPrice_
    extends ActivityHmDetailPrice
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys: HOUSE_EXTRA and EDITABLE_EXTRA are read in initExtras_, while PRICE_EXTRA is
     * read from the result Intent in onActivityResult.
     */
    public final static String HOUSE_EXTRA = "houseExtra";
    public final static String PRICE_EXTRA = "price";
    public final static String EDITABLE_EXTRA = "editable";
    /**
     * This instance owns the notifier; init_ registers the activity on it, and the setContentView
     * overrides fire it, so view lookup happens only once a layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread, whatever
     * thread called the posting method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations.
    static void accessBeginLoading(ActivityHmDetailPrice_ activity) {
        activity.superBeginLoading();
    }

    static void accessDismissProgressDialog(ActivityHmDetailPrice_ activity) {
        activity.superDismissProgressDialog();
    }

    /**
     * These private wrappers let the static access methods run the base class bodies, which the
     * overrides below replace with posted tasks.
     */
    private void superBeginLoading() {
        super.beginLoading();
    }

    private void superDismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registration inside init_ land on
        // onViewChangedNotifier_; putting the previous notifier back after super.onCreate limits
        // the swap to this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so house and editable already hold their Intent
        // values when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because the listener is registered by now, so this call triggers
        // onViewChanged and binds the fields.
        setContentView(R.layout.activity_hm_detail_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every variant notifies after the content is set, so a later layout change rebinds all
        // fields and listeners and reruns initPriceViews.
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
        // API levels below 5 do not route the back key to onBackPressed, so it is called here on
        // the first press only (repeat count 0); the event still goes on to the base method.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes whatever view carries the given id, or null if the layout lacks it.
        // Binding is by id alone, so changing an id in the layout changes which view the field
        // holds.
        extraGuestsText = ((TextView) hasViews.findViewById(R.id.tv_extra_personnel));
        currencyRow = ((LinearLayout) hasViews.findViewById(R.id.ll_currency_unit));
        extraFeeIcon = ((ImageView) hasViews.findViewById(R.id.iv_divider_line));
        currencyText = ((TextView) hasViews.findViewById(R.id.tv_currency_unit));
        extraFeeTitle = ((TextView) hasViews.findViewById(R.id.tv_bar_title));
        pricePerNightText = ((TextView) hasViews.findViewById(R.id.tv_price_day_rent));
        extraGuestsIcon = ((ImageView) hasViews.findViewById(R.id.iv_currency_unit_arrow));
        extraGuestsRow = ((LinearLayout) hasViews.findViewById(R.id.extra_personnel_fees_only_read_layout));
        extraFeeHintView = ((TextView) hasViews.findViewById(R.id.tv_ok));
        discount30Icon = ((ImageView) hasViews.findViewById(R.id.iv_extra_personnel_fees_arrow));
        pricePerNightIcon = ((ImageView) hasViews.findViewById(R.id.iv_discount_30day_arrow));
        extraPerGuestText = ((TextView) hasViews.findViewById(R.id.tv_extra_personnel_fees));
        currencyIcon = ((ImageView) hasViews.findViewById(R.id.iv_cleaning_fees_arrow));
        discount30Text = ((TextView) hasViews.findViewById(R.id.tv_discount_30day));
        extraFeeIconAlt = ((ImageView) hasViews.findViewById(R.id.iv_divider_line1));
        extraFeeText = ((TextView) hasViews.findViewById(R.id.extra_personnel_fees_only_read_left_tv));
        depositIcon = ((ImageView) hasViews.findViewById(R.id.iv_fee_deposit_arrow));
        cleanFeeRow = ((LinearLayout) hasViews.findViewById(R.id.ll_price_day_rent));
        discount7Icon = ((ImageView) hasViews.findViewById(R.id.iv_extra_personne_arrow));
        discount7Text = ((TextView) hasViews.findViewById(R.id.tv_discount_7day));
        extraPerGuestIcon = ((ImageView) hasViews.findViewById(R.id.iv_price_day_rent_arrow));
        depositText = ((TextView) hasViews.findViewById(R.id.tv_fee_deposit));
        cleanFeeText = ((TextView) hasViews.findViewById(R.id.tv_cleaning_fees));
        extraFeeRow = ((LinearLayout) hasViews.findViewById(R.id.ll_extra_personnel));
        extraGuestFeeText = ((TextView) hasViews.findViewById(R.id.extra_personnel_fees_only_read_tv));
        cleanFeeIcon = ((ImageView) hasViews.findViewById(R.id.iv_discount_7day_arrow));
        // Listeners are attached only where the view exists, so a layout missing one of these ids
        // leaves that row inert instead of failing.
        if (currencyRow!= null) {
            currencyRow.setOnClickListener(new PriceDetailClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_discount_30day);
            if (view!= null) {
                view.setOnClickListener(new PriceSubmitClickListener(this));
            }
        }
        if (cleanFeeRow!= null) {
            cleanFeeRow.setOnClickListener(new PriceNextClickListener(this));
        }
        if (extraFeeRow!= null) {
            extraFeeRow.setOnClickListener(new PriceCancelClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_fee_deposit);
            if (view!= null) {
                view.setOnClickListener(new PriceOptionClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_extra_personnel_fees);
            if (view!= null) {
                view.setOnClickListener(new PriceConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_cleaning_fees);
            if (view!= null) {
                view.setOnClickListener(new PriceResetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_discount_7day);
            if (view!= null) {
                view.setOnClickListener(new PriceBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.backtrack);
            if (view!= null) {
                view.setOnClickListener(new PriceCloseClickListener(this));
            }
        }
        // Called after all fields and listeners are set, so initPriceViews can rely on the bound
        // views.
        initPriceViews();
    }

    private void initExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // A key missing from the extras leaves its field unchanged, so a field keeps its earlier
        // value when a new Intent omits it.
        if (extras_!= null) {
            if (extras_.containsKey(HOUSE_EXTRA)) {
                house = (BeanHouseV2) extras_.getSerializable(HOUSE_EXTRA);
            }
            if (extras_.containsKey(EDITABLE_EXTRA)) {
                editable = extras_.getBoolean(EDITABLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps house and editable in step with the Intent that getIntent
        // now returns.
        super.setIntent(newIntent);
        initExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each known request code maps to one base handler, which receives the raw resultCode and
        // the returned price; unknown codes are ignored after the base call.
        super.onActivityResult(requestCode, resultCode, data);
         Bundle extras_ ;
        switch (requestCode) {
            case  101 :
                // A missing Intent or missing extras is replaced with an empty Bundle, so
                // getDouble yields 0.0. For example, a child started with code 103 that returns no
                // data leads to onDepositResult(resultCode, 0.0).
                extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                onPricePerNightResult(resultCode, extras_.getDouble(PRICE_EXTRA));
                break;
            case  103 :
                extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                onDepositResult(resultCode, extras_.getDouble(PRICE_EXTRA));
                break;
            case  1000 :
                extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                onExtraGuestsResult(resultCode, extras_.getDouble(PRICE_EXTRA));
                break;
            case  1001 :
                extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                onExtraPriceResult(resultCode, extras_.getDouble(PRICE_EXTRA));
                break;
            case  1002 :
                extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle();
                onCleanFeeResult(resultCode, extras_.getDouble(PRICE_EXTRA));
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissProgressDialog() {
        // The call is posted instead of run inline, so background code may call it; the base body
        // stays reachable through accessDismissProgressDialog.
        handler_ .post(new PriceRefreshRunnable(this));
    }

    @Override
    public void beginLoading() {
        // Queued on the UI thread in the same way, with the base body reachable through
        // accessBeginLoading.
        handler_ .post(new PriceLoadRunnable(this));
    }

    @Override
    public void showExchangeRates(View targetView, List<BeanExchangeRate> _exchangeRates) {
        // The rate list and target view are handed to the posted runnable unchanged, and this call
        // returns before they are shown.
        handler_ .post(new PriceViewRunnable(this, targetView, _exchangeRates));
    }

    @Override
    public void showConvertedPrice(boolean isRefresh, BeanExchangeRate targetCurrency, String fromSymbol, Double amount) {
        // Posting captures the arguments now and applies them later on the UI thread, after any
        // work already queued there.
        handler_ .post(new PriceUpdateRunnable(this, isRefresh, targetCurrency, fromSymbol, amount));
    }

    @Override
    public void convertPrice(BeanExchangeRate targetCurrency, Double amount) {
        // The task goes to BackgroundExecutor, so the call returns at once while PriceSaveTask
        // runs on the executor's thread.
        BackgroundExecutor.execute(new PriceSaveTask(this, "", 0, "", targetCurrency, amount));
    }

    @Override
    public void loadExchangeRates() {
        // Also queued on BackgroundExecutor, so loading exchange rates does not block the caller.
        BackgroundExecutor.execute(new PriceLoadTask(this, "", 0, ""));
    }

    /**
     * Builds the Intent that starts this activity; startForResult chooses which component starts
     * it, so the result reaches the right caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityHmDetailPrice_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityHmDetailPrice_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment wins over a framework Fragment, and with neither set the
            // builder's own context starts the activity; the result goes to onActivityResult of
            // whichever one started it.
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
