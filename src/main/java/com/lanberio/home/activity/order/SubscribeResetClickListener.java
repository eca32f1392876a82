/*
 * Holds only the booking screen reference; the clicked view is dropped, and onCertTypeClick is
 * called with no argument whatever view this is set on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onCertTypeClick.
 */
class SubscribeResetClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeResetClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onCertTypeClick();
  }
}
