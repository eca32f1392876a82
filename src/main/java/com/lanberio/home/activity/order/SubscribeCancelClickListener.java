/*
 * Holds only the booking screen reference and drops the clicked view, so onSexClick is called with
 * no argument for any view this listener is set on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onSexClick on the screen.
 */
class SubscribeCancelClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeCancelClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onSexClick();
  }
}
