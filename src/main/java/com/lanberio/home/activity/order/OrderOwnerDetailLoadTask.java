/*
 * Runs loadOrder on the owner detail screen as a BackgroundExecutor task with the given id, delay
 * and serial, handing any throwable to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class OrderOwnerDetailLoadTask extends BackgroundExecutor.Task {
  private final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailLoadTask(ActivityOrderOwnerDetail_ detail_, String id, int i, String tag) {
    super(id, i, tag);
    detail = detail_;
  }

  @Override
  public void execute() {
    try {
      this.detail.loadOrder();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
