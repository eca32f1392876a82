/*
 * Holds only the booking screen reference and passes the view on unchanged, so
 * onAirportServiceClick receives whichever view was clicked.
 */
package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onAirportServiceClick.
 */
class SubscribeRemoveClickListener implements View.OnClickListener {
  final ActivityOrderOpSubscribe_ subscribe;

  SubscribeRemoveClickListener(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_) {
    this.subscribe = activityOrderOpSubscribe_;
  }

  @Override
  public void onClick(View view) {
    this.subscribe.onAirportServiceClick(view);
  }
}
