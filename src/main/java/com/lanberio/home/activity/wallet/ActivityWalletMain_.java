/*
 * Subclass of ActivityWalletMain that binds its three text views by id, attaches click handlers
 * for the collection account row, the bill entry and the withdraw button, and then calls initView.
 * requestWallet runs the parent's load on BackgroundExecutor. onWalletLoaded posts the parent's
 * handler to the main looper, so the wallet text and button state change only on the UI thread.
 * Every form of setContentView notifies onViewChanged, which is how binding follows each layout
 * change. IntentBuilder_ starts this screen from a context or a fragment.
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
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanWallet;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityWalletMain_
    extends ActivityWalletMain
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that this instance's listeners are registered on during onCreate; the
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, used to bring the wallet result back to the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current around super.onCreate directs the listener registration to
        // this activity; the old notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here starts the binding chain; the parent turns it into showLayout.
        setContentView(R.layout.activity_wallet_main);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows super so the lookups in onViewChanged find the views just set.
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
        // Below API level 5 a non-repeated back key calls onBackPressed here; the event still
        // continues to super in all cases.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound without null checks; a layout that lacks one of these ids leaves that field null.
        withdrawButton = ((TextView) hasViews.findViewById(R.id.tv_wallet_withdraw));
        frozenText = ((TextView) hasViews.findViewById(R.id.tv_frozenAsset));
        sumText = ((TextView) hasViews.findViewById(R.id.tv_sumAsset));
        {
            View view = hasViews.findViewById(R.id.ll_collection_account);
            // The collection-account row gets its listener only if the layout has
            // ll_collection_account.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityWalletMain_.this.onCollectionAccountClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_wallet_bill);
            // Likewise, the bill entry is wired only when tv_wallet_bill exists.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ActivityWalletMain_.this.onBillClick(view);
                    }

                }
                );
            }
        }
        // withdrawButton is both a bound field and a click target. Its listener is set here, but
        // initView then disables the button until the wallet loads, so it does not receive clicks
        // before then.
        if (withdrawButton!= null) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityWalletMain_.this.onWithdrawClick(view);
                }

            }
            );
        }
        // Called last so that initView finds all three fields and the listeners already in place.
        initView();
    }

    @Override
    public void onWalletLoaded(final BeanWallet wallet, final String errorMessage) {
        // The parent's requestWallet calls this from its worker thread, so it must move to the
        // main looper before any view is changed.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActivityWalletMain_.super.onWalletLoaded(wallet, errorMessage);
            }

        }
        );
    }

    @Override
    public void requestWallet() {
        // Called from initView, from a retry and after withdrawal returns; each call queues the
        // parent's load as a separate task, and a Throwable goes to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityWalletMain_.super.requestWallet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    // The named task classes call these: each runs the parent method, so a task never re-enters
    // the override that posted it.
    void superRequestWallet() {
        super.requestWallet();
    }

    void superOnWalletLoaded(BeanWallet wallet, String errorMessage) {
        super.onWalletLoaded(wallet, errorMessage);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityWalletMain_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityWalletMain_.class);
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
