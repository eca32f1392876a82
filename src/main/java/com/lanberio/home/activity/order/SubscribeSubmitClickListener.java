/*
 * Forwards a click to onSubmitClick on the booking screen; the clicked view is not passed on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class SubscribeSubmitClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeSubmitClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onSubmitClick();
  }
}
