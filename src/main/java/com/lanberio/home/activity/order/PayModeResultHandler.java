/*
 * Turns a payment result message into navigation. Every message clears the paying flag and builds
 * a PaymentActivity intent with the role, finish flag, order id and fragment type. The handler
 * then starts that intent and finishes the current activity whatever the message code.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.pay.PayResult;
import com.lanberio.home.activity.order.payment.PaymentActivity;

class PayModeResultHandler extends Handler {

    private final ActivitySelectePayMode owner;

    PayModeResultHandler(ActivitySelectePayMode owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        owner.paying = false;
        Intent intent = new Intent(owner, PaymentActivity.class);
        intent.putExtra("userRole", owner.userRole);
        intent.putExtra("isFinish",owner.isFinish);
        intent.putExtra("orderId", owner.order._id);
        intent.putExtra("FragmentType",owner.fragmentType);
        // Only message 1 adds a payResult extra; any other code opens the result screen without
        // one.
        switch (msg.what) {

            case 1: {
                // For message 1, obj must be the raw result string that PayResult parses into a
                // status.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals accepts a null status, which fails each comparison and so ends
                // in the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    intent.putExtra("payResult", true);
                } else {
                    // Status 6001 reports false without a toast. Status 8000 shows the waiting
                    // toast, and any other status shows the failure toast, but both still report
                    // false.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        intent.putExtra("payResult", false);
                    } else {
                        intent.putExtra("payResult", false);
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(owner,
                                    R.string.pay_result_watting, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(owner,
                                    R.string.pay_result_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            default:
                break;

        }
        owner.startActivity(intent);
        owner.finish();
    }
}
