/*
 * Holds only the booking screen reference; on every click the view reaches onInsuranceToggleClick
 * unchanged, and nothing is stored between clicks.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onInsuranceToggleClick.
 */
class SubscribeViewClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeViewClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onInsuranceToggleClick(view);
  }
}
