/*
 * Packages a request outcome, a success flag and an OrderApi body fixed at construction, and hands
 * both unchanged to onRequestResult each time it is run.
 */
package com.lanberio.home.activity.order;

import com.lanberio.home.api.OrderApi;

class SubscribeDataRunnable implements Runnable {
  final ActivityOrderOpSubscribe_ subscribe;
  final boolean success;
  final OrderApi responseBody;

  SubscribeDataRunnable(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_, boolean success, OrderApi orderApi) {
    this.subscribe = activityOrderOpSubscribe_;
    this.success = success;
    this.responseBody = orderApi;
  }

  @Override
  public void run() {
    this.subscribe.onRequestResult(this.success, this.responseBody);
  }
}
