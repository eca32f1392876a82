/*
 * Sends the order cancellation request off the UI thread. It reports to the activity's handler
 * with message 256 on success, or with 257 carrying the API error text on failure.
 */
package com.lanberio.home.activity.order;

import android.os.Message;

import com.lanberio.home.api.OrderApi;
import com.lanberio.home.state.CacheManager;

class DenyOrderCancelRunnable implements Runnable {
    private final ActivityDenyOrder order;
    private final boolean cancel;
    private final String reason;
    private final int id;

    DenyOrderCancelRunnable(ActivityDenyOrder order, boolean cancel, String reason, int id) {
        this.order = order;
        this.cancel = cancel;
        this.reason = reason;
        this.id = id;
    }

    @Override
    public void run() {
        OrderApi api = new OrderApi(1);
        boolean result;

        // The cancel flag selects the after-payment cancellation; otherwise cancelWithoutRefund is
        // used. Both calls take the same order id, reason text and reason id.
        if (cancel)
            result = api.cancelAfterPay(order.order._id, reason, id);
        else
            result = api.cancelWithoutRefund(order.order._id, reason, id);

        if (result) {

            // The cache is cleared before the message is posted, and the handler clears it again
            // when it handles 256.
            CacheManager.getInstance().clearCache();
            Message.obtain(order.handler, 256).sendToTarget();
        } else {
            Message.obtain(order.handler, 257, api.getErrorMessage()).sendToTarget();
        }
    }
}
