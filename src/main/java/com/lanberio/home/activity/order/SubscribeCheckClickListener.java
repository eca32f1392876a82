/*
 * Holds only the booking screen reference and drops the clicked view, so onInsuranceClauseClick is
 * called with no argument for any view it is set on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onInsuranceClauseClick.
 */
class SubscribeCheckClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeCheckClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onInsuranceClauseClick();
  }
}
