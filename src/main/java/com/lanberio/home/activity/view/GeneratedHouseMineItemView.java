/*
 * Builds the owned-house row from lv_item_house_mine and moves the parent's house-copy flow onto
 * the right threads. As with the compact row, the constructor registers this object on its own
 * notifier and create() inflates once. onViewChanged then binds the status, image and title views
 * and puts a click listener on the ll_item_house_compact view. A click reaches requestHouseDetail,
 * which this class runs through BackgroundExecutor so the parent's copy request happens off the UI
 * thread. The parent then calls openHouseDetail, which this class posts to the main looper before
 * the detail activity starts.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedHouseMineItemView
        extends HouseMineItemView
        implements OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier
            = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public GeneratedHouseMineItemView(Activity activity) {
        super(activity);
        registerNotifier();
    }

    public static HouseMineItemView create(Activity activity) {
        GeneratedHouseMineItemView instance = new GeneratedHouseMineItemView(activity);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.lv_item_house_mine, this);
            viewChangedNotifier.notifyViewChanged(new ViewLookup(this));
        }
        // super.onFinishInflate runs on every call, unlike the guarded inflation above it.
        super.onFinishInflate();
    }

    private void registerNotifier() {
        final OnViewChangedNotifier oldNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        houseStatus = (TextView) hasViews.findViewById(R.id.tv_house_status);
        houseImage = (ImageView) hasViews.findViewById(R.id.iv_house_image);
        houseName = (TextView) hasViews.findViewById(R.id.tv_house_name);
        {
            // The clickable view is only looked up locally here; unlike in the compact row, it is
            // not kept in a field.
            View view = hasViews.findViewById(R.id.ll_item_house_compact);
            if (view != null) {
                view.setOnClickListener(new HouseMineItemClickListener(this));
            }
        }
    }

    @Override
    public void openHouseDetail(final int houseId, final String houseTitle) {
        // The parent calls this from inside requestHouseDetail, which here runs on a background
        // thread, so posting hands the activity start back to the main thread; the final
        // parameters let the Runnable capture them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GeneratedHouseMineItemView.super.openHouseDetail(houseId,houseTitle);
            }
        });
    }

    @Override
    public void requestHouseDetail(final int sourceHouseId, final String houseTitle) {
        // Queues the parent's copy request on the library's background executor instead of running
        // it on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    GeneratedHouseMineItemView.super.requestHouseDetail(sourceHouseId,houseTitle);
                } catch (Throwable e) {
                    // A failure in the parent's request goes to the process-wide default handler
                    // together with the worker thread, instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
