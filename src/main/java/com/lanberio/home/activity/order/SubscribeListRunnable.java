/*
 * Holds a raw list of red packets and a message from construction and passes both to
 * onRedPacketsLoaded on the booking screen when run.
 */
package com.lanberio.home.activity.order;

import java.util.List;

class SubscribeListRunnable implements Runnable {
  final ActivityOrderOpSubscribe_ subscribe;
  final List redPackets;
  final String message;

  SubscribeListRunnable(ActivityOrderOpSubscribe_ activityOrderOpSubscribe_, List list, String str) {
    this.subscribe = activityOrderOpSubscribe_;
    this.redPackets = list;
    this.message = str;
  }

  @Override
  public void run() {
    this.subscribe.onRedPacketsLoaded(this.redPackets, this.message);
  }
}
