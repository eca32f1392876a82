/*
 * Holds only the booking screen reference; the clicked view is dropped, and onCalendarDetailClick
 * is called with no argument whatever view this is set on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onCalendarDetailClick.
 */
class SubscribePickClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribePickClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onCalendarDetailClick();
  }
}
