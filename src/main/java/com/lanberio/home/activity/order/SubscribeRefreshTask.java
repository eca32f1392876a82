/*
 * Runs loadPriceInfo on the booking screen as a BackgroundExecutor task with the given id, delay
 * and serial; any throwable goes to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class SubscribeRefreshTask extends BackgroundExecutor.Task {
  private final ActivityOrderOpSubscribe_ subscribe;

  SubscribeRefreshTask(ActivityOrderOpSubscribe_ subscribe_, String id, int i, String tag) {
    super(id, i, tag);
    subscribe = subscribe_;
  }

  @Override
  public void execute() {
    try {
      this.subscribe.loadPriceInfo();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
