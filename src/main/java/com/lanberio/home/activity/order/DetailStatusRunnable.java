/*
 * Holds a confirm result, as a status flag and a message fixed at construction, and delivers both
 * to onConfirmResult whenever it is run.
 */
package com.lanberio.home.activity.order;

class DetailStatusRunnable implements Runnable {
  final ActivityOrderOwnerDetail_ detail;
  final boolean status;
  final String message;

  DetailStatusRunnable(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_, boolean status, String str) {
    this.detail = activityOrderOwnerDetail_;
    this.status = status;
    this.message = str;
  }

  @Override
  public void run() {
    this.detail.onConfirmResult(this.status, this.message);
  }
}
