package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls loadCurrencies.
 */
class PriceLoadTask extends BackgroundExecutor.Task {
   final ActivityHmDetailPrice_ priceActivity;

   PriceLoadTask(ActivityHmDetailPrice_ priceActivity, String id, int delay, String tag) {
      super(id, delay, tag);
      this.priceActivity = priceActivity;
   }

   @Override
   public void execute() {
      try {
         priceActivity.loadCurrencies();
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
