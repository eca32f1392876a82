/*
 * Concrete house row view that does the annotation wiring. It inflates the item layout into itself
 * once, looks up each child view by id and then calls afterViews. Its result methods repost onto
 * the main looper, and its collect method runs on the background executor, so each part of
 * HouseItemView2's logic runs on a fitting thread. Create instances with build so that the views
 * exist before bind.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.common.ViewCircularImage;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseItemViewImpl extends HouseItemView2 implements OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public HouseItemViewImpl(Activity context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly, because a view made in code is not inflated from XML;
     * without this call every view field stays null.
     */
    public static HouseItemView2 build(Activity context) {
        HouseItemViewImpl instance = new HouseItemViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, so repeated calls never add the children
        // twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.index_lv_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's own notifier just long enough to register this view as its listener,
     * then restores the previous global notifier. notifyViewChanged therefore reaches only this
     * view.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userHeadImage = (ViewCircularImage) hasViews.findViewById(R.id.userhead);
        ticketText = (TextView) hasViews.findViewById(R.id.ticket);
        markText = (TextView) hasViews.findViewById(R.id.mark);
        ratingBar = (RatingBar) hasViews.findViewById(R.id.ratingBar);
        evaluateText = (TextView) hasViews.findViewById(R.id.evaluate);
        airportTransferLayout = (LinearLayout) hasViews.findViewById(R.id.hasAirportTransfer);
        favoriteCheckBox = (CheckBox) hasViews.findViewById(R.id.favorite);
        titleText = (TextView) hasViews.findViewById(R.id.title);
        priceText = (TextView) hasViews.findViewById(R.id.price);
        pager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        // Runs only after every field is assigned, since it styles the favorite box and shows the
        // pager.
        afterViews();
    }

    @Override
    public void onCollectResult(final boolean result, final BeanHouseItem h) {
        // The worker delivers its result here, and the parent's view updates then run on the main
        // looper.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HouseItemViewImpl.super.onCollectResult(result, h);
            }
        });
    }

    @Override
    public void onCollectResultUi(final boolean result, final BeanHouseItem h) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HouseItemViewImpl.super.onCollectResultUi(result, h);
            }
        });
    }

    @Override
    public void collectInBackground(final boolean rb_collect, final BeanHouseItem h) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Any Throwable from the blocking request is passed to the default
                    // uncaught-exception handler.
                    HouseItemViewImpl.super.collectInBackground(rb_collect, h);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
