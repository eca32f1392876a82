/*
 * Handles the prepay response for the chosen pay mode. Message 1 stores the result map on the
 * activity, then starts payment and polling; message 998 finishes the activity.
 */
package com.lanberio.home.activity.order;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class PayModePrepayHandler extends Handler {

    private final ActivitySelectePayMode owner;

    PayModePrepayHandler(ActivitySelectePayMode owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                owner.prepayResult = (Map<String, String>) msg.obj;
                // A null map, or one without a prepay_id key, is still stored but starts neither
                // payment nor polling. When the key is present, startPay runs before startPolling.
                if (owner.prepayResult != null && owner.prepayResult.containsKey("prepay_id")) {
                    owner.startPay();
                    owner.startPolling();
                }
                break;
            case 998:
                owner.finish();
                break;
            default:
                break;
        }
    }
}
