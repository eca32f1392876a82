/*
 * Subclass of ActivityCopyHouse that carries out its annotations when the app runs. onCreate
 * creates the adapter first. setContentView then notifies onViewChanged, which looks up the views,
 * attaches the back click to goBack and calls initViews. loadHouses is queued on
 * BackgroundExecutor. showEmpty, hideEmpty, onHousesLoaded, showLoading and hideLoading are posted
 * to a main-looper Handler, so the background load touches views only on the UI thread.
 * IntentBuilder_ builds the intents that start this class.
 */
package com.lanberio.home.activity.house;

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
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.hm.adpter.CopyHouseAdapterFactory;
import com.lanberio.home.bean.BeanHouseItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityCopyHouse_
    extends ActivityCopyHouse
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the onViewChanged registration made in init_, and fires it after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts made from the background load run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ lands on it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches onViewChanged through the override below, so views are bound and initViews runs
        // only after init_ has created the adapter.
        setContentView(R.layout.activity_copyhouse);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before the layout is set, because initViews hands houseItems to the adapter and
        // attaches it to the list.
        adapter = CopyHouseAdapterFactory.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are bound again and initViews runs
        // again each time a layout is set.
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
        // onBackPressed exists only from SDK 5, so on older versions the first back press is
        // routed to it here; the event still goes on to super.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set; an id that is not found leaves the field
        // null.
        emptyView = ((TextView) hasViews.findViewById(R.id.tv_copy_house_empty_des));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_layout));
        listView = ((ListView) hasViews.findViewById(R.id.houseList_copy));
        View view_backcopyhouse = hasViews.findViewById(R.id.backcopyhouse);
        // The click is attached only if the layout contains the back view.
        if (view_backcopyhouse!= null) {
            view_backcopyhouse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivityCopyHouse_.this.goBack();
                }

            });
        }
        // Runs after every field is bound, since initViews uses listView, refreshLayout and the
        // footer.
        initViews();
    }

    @Override
    public void showLoading() {
        // Posted rather than called directly, so a call from any thread reaches the superclass
        // method on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityCopyHouse_.super.showLoading();
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityCopyHouse_.super.hideLoading();
            }

        });
    }

    @Override
    public void showEmpty() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityCopyHouse_.super.showEmpty();
            }

        });
    }

    @Override
    public void onHousesLoaded(final List<BeanHouseItem> houseItemsTemp) {
        // The page is captured as final for the Runnable; super.onHousesLoaded runs later on the
        // UI thread, after loadHouses has returned.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityCopyHouse_.super.onHousesLoaded(houseItemsTemp);
            }

        });
    }

    @Override
    public void hideEmpty() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityCopyHouse_.super.hideEmpty();
            }

        });
    }

    @Override
    public void loadHouses() {
        // Set on the calling thread before the task is queued, so a scroll callback that arrives
        // before the task starts already sees a load in progress.
        loading = true;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActivityCopyHouse_.super.loadHouses();
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    // A Throwable from the load goes to the worker thread's uncaught-exception
                    // handler instead of stopping inside the executor.
                    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityCopyHouse_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCopyHouse_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment if one is set, else from the platform fragment,
            // else from the context, so the result returns to whichever of them made the call.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
