/*
 * Runs loadSubscribeInfo on the booking screen as a BackgroundExecutor task with the boolean given
 * at construction; any throwable goes to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class SubscribeSaveTask extends BackgroundExecutor.Task {
  private final ActivityOrderOpSubscribe_ subscribe;
  private final boolean enabled;

  SubscribeSaveTask(ActivityOrderOpSubscribe_ subscribe_, String id, int i, String tag, boolean enabled) {
    // Id, delay and serial go to the Task base unchanged.
    super(id, i, tag);
    subscribe = subscribe_;
    this.enabled = enabled;
  }

  @Override
  public void execute() {
    try {
      this.subscribe.loadSubscribeInfo(this.enabled);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
