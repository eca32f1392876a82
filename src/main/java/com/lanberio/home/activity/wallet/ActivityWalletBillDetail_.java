/*
 * Subclass of ActivityWalletBillDetail that carries out its annotations. It binds the views by id,
 * attaches the date-row click, and runs initView once the layout is set. It also moves loadDetail
 * onto BackgroundExecutor and onDetailLoaded onto the main looper. Control runs onCreate, then
 * setContentView, then notifyViewChanged, then onViewChanged, then initView, so every @ViewById
 * field is set before initView reads it. Each threaded override wraps the parent method, and the
 * real work happens there. IntentBuilder_ builds the Intent that starts this class.
 */
package com.lanberio.home.activity.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.R;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class ActivityWalletBillDetail_
    extends ActivityWalletBillDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view-changed listeners registered during onCreate and fires them each time content
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted callbacks run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only for the length of super.onCreate, so
        // registrations made in that call land on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged; the parent's setContentView(int) passes
        // the layout on to showLayout.
        setContentView(R.layout.activity_wallet_bill_detail);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the content is in place lets findViewById in onViewChanged see the
        // new views.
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
        // Below API level 5, a first press of the back key is turned into onBackPressed here; at
        // every level the key event then goes on to super.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned straight from findViewById, so an id missing from the layout leaves
        // its field null.
        withdrawText = ((TextView) hasViews.findViewById(R.id.tv_bill_withdraw));
        monthText = ((TextView) hasViews.findViewById(R.id.tv_bill_month));
        currencyText = ((TextView) hasViews.findViewById(R.id.tv_label_currency));
        detailList = ((ListView) hasViews.findViewById(R.id.lv_wallet_bill_detail));
        yearText = ((TextView) hasViews.findViewById(R.id.tv_bill_year));
        currencyText2 = ((TextView) hasViews.findViewById(R.id.tv_label_currency2));
        incomeText = ((TextView) hasViews.findViewById(R.id.tv_bill_income));
        {
            View view = hasViews.findViewById(R.id.rl_selected_date);
            // The click handler is attached only when the layout contains rl_selected_date.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityWalletBillDetail_.this.showDatePicker();
                    }

                }
                )
                ;
            }
        }
        // Runs after every view and listener is bound, which is the order @AfterViews requires.
        initView();
    }

    @Override
    public void onDetailLoaded(final JSONObject jsonObject, final String errorMessage) {
        // This always posts, even when called on the UI thread, so the parent method runs later
        // from the main queue rather than at once.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActivityWalletBillDetail_.super.onDetailLoaded(jsonObject, errorMessage);
            }

        }
        );
    }

    @Override
    public void loadDetail(final Date date) {
        // Queues the parent loadDetail as a task with no delay; any Throwable it throws goes to
        // the default uncaught exception handler and is not swallowed on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityWalletBillDetail_.super.loadDetail(date);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // The named task classes call these: each runs the parent method, so a task never re-enters
    // the override that posted it.
    void superLoadDetail(Date date) {
        super.loadDetail(date);
    }

    void superOnDetailLoaded(JSONObject jsonObject, String errorMessage) {
        super.onDetailLoaded(jsonObject, errorMessage);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWalletBillDetail_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityWalletBillDetail_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, so the result returns
            // to whichever one is set; with neither set, the builder's own context starts the
            // activity.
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
