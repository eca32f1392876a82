/*
 * Opens the payout screen that matches the tapped dialog item. The activity's bean is passed under
 * a key specific to each screen, and the screen is started for a result with request code 18.
 * Every branch dismisses the dialog.
 */
package com.lanberio.home.activity.me;

import android.content.DialogInterface;
import android.content.Intent;

class CollectionModeDialogListener implements DialogInterface.OnClickListener {
    final ActivityCollectionMode activity;

    CollectionModeDialogListener(ActivityCollectionMode activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Adding one maps item 0 to the bank card screen, item 1 to Alipay and item 2 to PayPal;
        // for example, which=1 becomes case 2. Any other value, such as the DialogInterface button
        // constants, only dismisses the dialog.
        switch(which + 1) {
            case 1: {
                Intent intent = new Intent(this.activity, ActivityBankPay_.class);
                intent.putExtra("beanBankCardInfo", this.activity.bean);
                // All three screens use request code 18, so the code alone cannot tell which
                // screen returned a result.
                this.activity.startActivityForResult(intent, 18);
                dialog.dismiss();
                break;
            }
            case 2: {
                Intent intent = new Intent(this.activity, ActivityAliPay_.class);
                intent.putExtra("beanAliPay", this.activity.bean);
                this.activity.startActivityForResult(intent, 18);
                dialog.dismiss();
                break;
            }
            case 3: {
                Intent intent = new Intent(this.activity, ActivityPayPal_.class);
                intent.putExtra("beanPayPal", this.activity.bean);
                this.activity.startActivityForResult(intent, 18);
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
