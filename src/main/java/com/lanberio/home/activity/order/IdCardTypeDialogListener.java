/*
 * Applies the certificate type picked in a list dialog to the booking screen, updating both the
 * label and the certType code.
 */
package com.lanberio.home.activity.order;

import android.content.DialogInterface;

import com.lanberio.home.R;

class IdCardTypeDialogListener implements DialogInterface.OnClickListener {
  final ActivityOrderOpSubscribe subscribe;

  IdCardTypeDialogListener(ActivityOrderOpSubscribe activityOrderOpSubscribe) {
    this.subscribe = activityOrderOpSubscribe;
  }

  @Override
  public void onClick(DialogInterface dialog, int position) {
    // The stored code is the position plus one, so position 0 gives "1" and position 1 gives "2";
    // any other position changes nothing.
    switch (position) {
      case 0:
        this.subscribe.certTypeText.setText(R.string.idcard_china);
        this.subscribe.certType = String.valueOf(1);
        return;
      case 1:
        this.subscribe.certTypeText.setText(R.string.passport);
        this.subscribe.certType = String.valueOf(2);
        return;
      default:
        return;
    }
  }
}
