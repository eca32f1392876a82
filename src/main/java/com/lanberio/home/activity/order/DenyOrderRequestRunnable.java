/*
 * Loads the cancellation reasons for the order's status, pay status and the user's role, and
 * stores them on the activity. It then posts 260 with the error text whatever the outcome, and the
 * handler treats a null reasons list as failure.
 */
package com.lanberio.home.activity.order;

import android.os.Message;

import com.lanberio.home.api.OrderApi;

class DenyOrderRequestRunnable implements Runnable {
    private final ActivityDenyOrder order;

    DenyOrderRequestRunnable(ActivityDenyOrder order) {
        this.order = order;
    }

    @Override
    public void run() {
        OrderApi api = new OrderApi(0);
        order.reasons = api.getCancelReasons(order.reasonIds, order.role, order.order.status, order.order.payStatus, order.selectedReasons);
        Message.obtain(order.handler, 260, api.getErrorMessage()).sendToTarget();
    }
}
