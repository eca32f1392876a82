package com.lanberio.home.activity.order;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the countdown on the detail screen from handler messages.
 */
class OrderDetailHandlerCallback implements Handler.Callback {
  final ActivityOrderOwnerDetail detail;

  OrderDetailHandlerCallback(ActivityOrderOwnerDetail activityOrderOwnerDetail) {
    this.detail = activityOrderOwnerDetail;
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      // what 0 updates the countdown and 1 ends it. Returning false lets the handler process the
      // message too.
      case 0:
        this.detail.updateCountdown();
        break;
      case 1:
        this.detail.finishCountdown();
        break;
    }
    return false;
  }

}
