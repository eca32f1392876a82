/*
 * Subclass of ActivityWalletBill that binds the swipe layout and list by id, calls initView once
 * the layout is set, runs requestBillList on BackgroundExecutor and runs onBillListLoaded on the
 * main thread. Because onBillListLoaded is always posted to the main looper, the parent touches
 * its paging fields and adapter only on the UI thread. The order in onCreate is: swap the
 * notifier, call super.onCreate, restore the notifier, set the layout. That order makes the layout
 * change fire onViewChanged on this instance.
 */
package com.lanberio.home.activity.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanBill;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityWalletBill_
    extends ActivityWalletBill
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while onCreate runs; every setContentView variant notifies
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that carries background results back to the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration during super.onCreate goes to this activity's notifier; the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call ends up in the parent's showLayout and then, through the override below, in
        // onViewChanged.
        setContentView(R.layout.activity_wallet_bill);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after super so the new views are in place before they are looked up.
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
        // Only below API level 5 is a first back press sent to onBackPressed here; on every level
        // the event still goes to super.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the two @ViewById fields are bound here; initView creates the footer view and the
        // adapter afterwards.
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.sr_bill));
        listView = ((ListView) hasViews.findViewById(R.id.lv_wallet_bill));
        // initView uses refreshLayout and listView at once, so it is called only after both
        // lookups.
        initView();
    }

    @Override
    public void onBillListLoaded(final List<BeanBill> billList, final String errorMessage) {
        // The worker thread in the parent's requestBillList calls this, and posting moves the
        // parent's handling onto the UI thread where the adapter and views can be touched.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActivityWalletBill_.super.onBillListLoaded(billList, errorMessage);
            }

        }
        );
    }

    @Override
    public void requestBillList() {
        // Every call, from the first load, a refresh, a retry or a scroll, queues its own task for
        // the parent method; an exception there goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityWalletBill_.super.requestBillList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // The named task classes call these: each runs the parent method, so a task never re-enters
    // the override that posted it.
    void superRequestBillList() {
        super.requestBillList();
    }

    void superOnBillListLoaded(List<BeanBill> billList, String errorMessage) {
        super.onBillListLoaded(billList, errorMessage);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWalletBill_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityWalletBill_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses who starts the activity for a result: the support fragment first, then the
            // framework fragment, and otherwise the builder's context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
