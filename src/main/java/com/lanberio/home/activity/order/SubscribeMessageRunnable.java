/*
 * Delivers a submit outcome, a status flag and a message captured at construction, to
 * onSubmitResult on the booking screen whenever it is run.
 */
package com.lanberio.home.activity.order;

class SubscribeMessageRunnable implements Runnable {
  final ActivityOrderOpSubscribe_ subscribe;
  final boolean status;
  final String message;

  SubscribeMessageRunnable(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_, boolean status, String str) {
    this.subscribe = activityOrderOpSubscribe_;
    this.status = status;
    this.message = str;
  }

  @Override
  public void run() {
    this.subscribe.onSubmitResult(this.status, this.message);
  }
}
