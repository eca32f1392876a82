/*
 * Holds only the booking screen reference; on every click the view reaches onSelectCountryClick
 * unchanged, and nothing is stored between clicks.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onSelectCountryClick.
 */
class SubscribeTagClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeTagClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onSelectCountryClick(view);
  }
}
