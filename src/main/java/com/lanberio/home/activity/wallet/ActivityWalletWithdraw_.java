/*
 * Extends the withdrawal activity to carry out what its annotations request: reading the
 * max_withdraw extra, binding views and click listeners, and moving work between threads. Each
 * @Background method is overridden to queue a task on BackgroundExecutor, and each @UiThread
 * method is overridden to post a Runnable to a main-looper Handler. Those tasks and Runnables call
 * the superXxx bridges, which run the parent's real code; a task calling withdraw() directly would
 * only queue another task. onCreate registers the listener and reads extras, and then
 * setContentView triggers onViewChanged, which binds views and calls setupViews.
 */
package com.lanberio.home.activity.wallet;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanWallet;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityWalletWithdraw_
    extends ActivityWalletWithdraw
    implements HasViews, OnViewChangedListener
{

    public final static String MAX_WITHDRAW_EXTRA = "max_withdraw";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current before init_ so the static registration lands in
        // it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_wallet_withdraw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before any view exists, so maxWithdraw is set
        // by the time setupViews runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies only after the layout is in place; that runs
        // onViewChanged, which binds the views and calls setupViews.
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
        // On SDK levels below 5, the first back press (repeat count 0) is routed to onBackPressed.
        // The key still reaches the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)){
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id in the current layout; an id that is not found leaves its
        // field null.
        currencyTypeText = ((TextView) hasViews.findViewById(R.id.tv_currency_type));
        accountDaysText = ((TextView) hasViews.findViewById(R.id.tv_to_account_days));
        collectionAccountText = ((TextView) hasViews.findViewById(R.id.tv_collection_mode_account));
        amountEdit = ((EditText) hasViews.findViewById(R.id.et_withdraw_amount));
        currencyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_currency_type));
        collectionModeText = ((TextView) hasViews.findViewById(R.id.tv_collection_mode));
        View view_submit = hasViews.findViewById(R.id.tv_submit);
        // Listeners are attached only when their view exists. setupViews runs last, so it sees the
        // bound fields.
        if (view_submit!= null) {
            view_submit.setOnClickListener(new WithdrawSubmitListener(this));
        }
        if (currencyLayout!= null) {
            currencyLayout.setOnClickListener(new WithdrawCurrencyClickListener(this));
        }
        setupViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites maxWithdraw; without it the field keeps its current
            // value, which is 0 on a new instance.
            if (extras_.containsKey("max_withdraw")) {
                maxWithdraw = extras_.getInt("max_withdraw");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again so a replacement intent can change maxWithdraw.
        readIntentExtras();
    }

    @Override
    public void showCurrencyDialog(boolean isRefresh) {
        // Posts to the main thread, where CurrencyDialogRunnable calls superShowCurrencyDialog
        // with the flag.
        handler_.post(new CurrencyDialogRunnable(this, isRefresh));
    }

    @Override
    public void showCollectionInfo(boolean isRefresh) {
        // Posts to the main thread, where CollectionModeRunnable calls superShowCollectionInfo
        // with the flag.
        handler_.post(new CollectionModeRunnable(this, isRefresh));
    }

    @Override
    public void showWalletInfo(BeanWallet wallet, BeanExchangeRate rate) {
        // Posts the wallet and rate to the main thread instead of touching views from the caller's
        // thread.
        handler_.post(new WithdrawWalletRunnable(this, wallet, rate));
    }

    @Override
    public void onWithdrawResult(boolean withdraw) {
        handler_.post(new WithdrawToggleRunnable(this, withdraw));
    }

    @Override
    public void withdraw() {
        // Queues WithdrawLoadTask on the background executor instead of making the network call on
        // the caller's thread.
        BackgroundExecutor.execute(new WithdrawLoadTask(this, "", 0, ""));
    }

    @Override
    public void loadCurrencyList() {
        BackgroundExecutor.execute(new WithdrawRefreshTask(this, "", 0, ""));
    }

    @Override
    public void loadCollectionInfo() {
        BackgroundExecutor.execute(new WithdrawSubmitTask(this, "", 0, ""));
    }

    @Override
    public void loadExchangeRate(BeanExchangeRate rate) {
        // The rate is captured in WithdrawRateTask, which calls superLoadExchangeRate with it on
        // the executor thread.
        BackgroundExecutor.execute(new WithdrawRateTask(this, "", 0, "", rate));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWalletWithdraw_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityWalletWithdraw_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then the builder's
            // context.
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

    // 供后台任务和主线程回调调用父类的原始实现
    void superWithdraw() {
        super.withdraw();
    }

    /**
     * Reached from WithdrawRateTask; runs the parent's wallet load on the calling thread without
     * re-queuing.
     */
    void superLoadExchangeRate(BeanExchangeRate rate) {
        super.loadExchangeRate(rate);
    }

    void superShowWalletInfo(BeanWallet wallet, BeanExchangeRate rate) {
        super.showWalletInfo(wallet, rate);
    }

    void superShowCurrencyDialog(boolean isRefresh) {
        super.showCurrencyDialog(isRefresh);
    }

    void superLoadCurrencyList() {
        super.loadCurrencyList();
    }

    void superShowCollectionInfo(boolean isRefresh) {
        // Reached from CollectionModeRunnable on the main thread; runs the parent's view updates
        // directly.
        super.showCollectionInfo(isRefresh);
    }

    void superLoadCollectionInfo() {
        super.loadCollectionInfo();
    }

    void superOnWithdrawResult(boolean withdraw) {
        super.onWithdrawResult(withdraw);
    }

}
