/*
 * Scrolls the booking screen's scrollView in one jump each time it runs, passing direction value
 * 130 to fullScroll.
 */
package com.lanberio.home.activity.order;

class ScrollToBottomRunnable implements Runnable {
  final ActivityOrderOpSubscribe subscribe;

  ScrollToBottomRunnable(ActivityOrderOpSubscribe activityOrderOpSubscribe) {
    this.subscribe = activityOrderOpSubscribe;
  }

  @Override
  public void run() {
    this.subscribe.scrollView.fullScroll(130);
  }
}
