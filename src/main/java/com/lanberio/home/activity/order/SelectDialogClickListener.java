/*
 * Turns the picked list position into a one-based sex value for setSex, so position 0 gives 1,
 * then dismisses the dialog.
 */
package com.lanberio.home.activity.order;

import android.content.DialogInterface;

class SelectDialogClickListener implements DialogInterface.OnClickListener {
  final ActivityOrderOpSubscribe subscribe;

  SelectDialogClickListener(ActivityOrderOpSubscribe activityOrderOpSubscribe) {
    this.subscribe = activityOrderOpSubscribe;
  }

  @Override
  public void onClick(DialogInterface dialog, int position) {
    this.subscribe.setSex(position + 1);
    dialog.dismiss();
  }
}
