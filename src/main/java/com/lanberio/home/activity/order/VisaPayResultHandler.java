/*
 * Applies the outcome posted by the card payment request on the handler's thread. Code 100 opens
 * PaymentActivity with payResult true plus the role, finish flag, order id and fragment type, then
 * finishes the activity. Code 200 shows an error dialog and leaves the activity open.
 */
package com.lanberio.home.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.payment.PaymentActivity;
import com.lanberio.home.activity.view.CustomDialog;

class VisaPayResultHandler extends Handler {

    private final ActivityVisaPay owner;

    VisaPayResultHandler(ActivityVisaPay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 100:
                owner.hideProgress();
                // The extras match the ones the pay mode result handler sends, so PaymentActivity
                // reads both payment paths the same way.
                Intent intent = new Intent(owner, PaymentActivity.class);
                intent.putExtra("userRole", owner.userRole);
                intent.putExtra("isFinish",owner.isFinish);
                intent.putExtra("orderId", owner.orderId);
                intent.putExtra("FragmentType",owner.fragmentType);
                intent.putExtra("payResult", true);
                owner.startActivity(intent);
                owner.hideProgress();
                owner.finish();
                break;
            case 200:
                owner.hideProgress();
                // A null or empty message falls back to the pay_error string. This covers the
                // empty text posted when the request call returns false.
                String errorMessage = (String) msg.obj;
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = owner.getString(R.string.pay_error);
                }
                // The dialog offers only the close label. The activity stays open behind it, so
                // the form can be submitted again.
                CustomDialog errorDialog = CustomDialog.createDialog(owner, null, errorMessage, "关闭",
                        null, null, null, false);

                errorDialog.show();
                break;
            default:
                break;
        }

    }
}
