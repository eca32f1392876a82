package com.lanberio.home.activity.order;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the progress dialog while the customer service message is sent, from handler messages.
 */
class OrderDetailHandlerCallback implements Handler.Callback {
  final ActivityOrderOwnerDetail detail;

  OrderDetailHandlerCallback(ActivityOrderOwnerDetail activityOrderOwnerDetail) {
    this.detail = activityOrderOwnerDetail;
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      // what 1 (sending starts) shows the progress dialog and 0 (sent or failed) dismisses it.
      // Returning false lets the handler process the message too.
      case 0:
        this.detail.dismissProgressDialog();
        break;
      case 1:
        this.detail.showProgressDialog();
        break;
    }
    return false;
  }

}
