/*
 * Carries the outcome of an order load so it can be run later as a Runnable, passing the success
 * flag and OrderApi unchanged to onOrderLoaded.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.api.OrderApi;

class DetailDataRunnable implements Runnable {
  final ActivityOrderOwnerDetail_ detail;
  final boolean success;
  final OrderApi orderData;

  DetailDataRunnable(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_, boolean success, OrderApi orderApi) {
    this.detail = activityOrderOwnerDetail_;
    this.success = success;
    this.orderData = orderApi;
  }

  @Override
  public void run() {
    this.detail.onOrderLoaded(this.success, this.orderData);
  }
}
