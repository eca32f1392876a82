/*
 * Sends the owner's rejection of the order through auditOrder, using the current user's session
 * id. It posts 258 on success or 259 with the API error text.
 */
package com.lanberio.home.activity.order;

import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.OrderApi;
import com.lanberio.home.state.CacheManager;

class DenyOrderDenyRunnable implements Runnable {
    private final ActivityDenyOrder order;
    private final String reason;
    private final int id;

    DenyOrderDenyRunnable(ActivityDenyOrder order, String reason, int id) {
        this.order = order;
        this.reason = reason;
        this.id = id;
    }

    @Override
    public void run() {
        OrderApi api = new OrderApi(1);
        if (api.auditOrder(AppConfig.currentUser.sid, order.order._id, 0, reason, id)) {

            // Clears the cache so later reads don't reuse data from before the rejection; the
            // handler clears it again for 258.
            CacheManager.getInstance().clearCache();
            Message.obtain(order.handler, 258).sendToTarget();
        } else {
            Message.obtain(order.handler, 259, api.getErrorMessage()).sendToTarget();
        }
    }
}
