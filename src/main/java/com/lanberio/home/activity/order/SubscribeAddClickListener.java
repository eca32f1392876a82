/*
 * Holds only the booking screen reference, and each click is handed on at once with the view
 * unchanged, so nothing is kept between clicks.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onCouponClick.
 */
class SubscribeAddClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeAddClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onCouponClick(view);
  }
}
