/*
 * Concrete owner-order row view. It inflates the order item layout into itself once, binds each
 * child view by id and attaches click handlers that forward to OwnerOrderItemView's methods.
 * Cancelling an order and starting payment run on the background executor, and the cancel result
 * is posted back to the main looper before the parent handles it. Create it with build, as
 * OrderListAdapter does, so the views exist before bind.
 */
package com.lanberio.home.activity.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderItemView extends OwnerOrderItemView implements OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public OrderItemView(Activity context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself, since a view made in code is not inflated from XML and would
     * otherwise have no children or fields.
     */
    public static OwnerOrderItemView build(Activity context) {
        OrderItemView instance = new OrderItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ keeps repeated calls from adding the layout twice, while the super call
        // still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_item_order_owner, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with a private notifier and then restores the previous global one,
        // so lookups for other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the ids: share_text is shareCouponView, tv_textView1 is
        // secondaryButton, tv_textView2 is primaryButton, and tv_modifier_total_price is
        // extraButton.
        roomInfo = (TextView) hasViews.findViewById(R.id.describe);
        shareCouponView = (TextView) hasViews.findViewById(R.id.share_text);
        orderTitle = (TextView) hasViews.findViewById(R.id.tv_house_name);
        statusText = (TextView) hasViews.findViewById(R.id.tv_order_status);
        buttonBar = (LinearLayout) hasViews.findViewById(R.id.rl_order_status_bt);
        extraButton = (TextView) hasViews.findViewById(R.id.tv_modifier_total_price);
        dateRange = (TextView) hasViews.findViewById(R.id.time);
        houseImage = (ImageView) hasViews.findViewById(R.id.iv_house_image);
        primaryButton = (TextView) hasViews.findViewById(R.id.tv_textView2);
        totalPriceText = (TextView) hasViews.findViewById(R.id.price);
        secondaryButton = (TextView) hasViews.findViewById(R.id.tv_textView1);
        // Each listener is attached only when its view was found, so a missing id leaves that
        // action unbound instead of throwing.
        if (houseImage != null) {
            houseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.onHouseClicked(view);
                }
            });
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.onActionClicked(view);
                }
            });
        }
        // The whole row has no field of its own, and clicking it opens the order detail.
        View view_ll_item_order_tenant = hasViews.findViewById(R.id.ll_item_order_tenant);
        if (view_ll_item_order_tenant != null) {
            view_ll_item_order_tenant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.onOrderDetailClicked();
                }
            });
        }
        if (shareCouponView != null) {
            shareCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.onShareClicked(view);
                }
            });
        }
        if (primaryButton != null) {
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.onPrimaryClicked(view);
                }
            });
        }
        if (extraButton != null) {
            extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderItemView.this.openChangePrice();
                }
            });
        }
    }

    @Override
    public void onCancelResult(final boolean success, final String msg) {
        // The cancel outcome is posted to the main looper so the parent can update views there.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                OrderItemView.super.onCancelResult(success, msg);
            }
        });
    }

    @Override
    public void startPayMode() {
        // Runs the parent's payment start on the executor. Any Throwable goes to the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrderItemView.super.startPayMode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void cancelOrder() {
        // Returns at once, and the cancel runs later on an executor thread, so callers must not
        // assume it has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrderItemView.super.cancelOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
