/*
 * Holds only the booking screen reference; the clicked view is dropped, and onDateClick is called
 * with no argument whatever view this is set on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onDateClick.
 */
class SubscribeRefreshClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeRefreshClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onDateClick();
  }
}
