package com.lanberio.home.activity.house;

import com.lanberio.home.bean.BeanExchangeRate;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls convertCurrency with the stored rate and amount.
 */
class PriceSaveTask extends BackgroundExecutor.Task {
   final ActivityHmDetailPrice_ priceActivity;
   final BeanExchangeRate rate;
   final Double amount;

   PriceSaveTask(ActivityHmDetailPrice_ priceActivity, String id, int delay, String tag, BeanExchangeRate rate, Double amount) {
      super(id, delay, tag);
      this.priceActivity = priceActivity;
      this.rate = rate;
      this.amount = amount;
   }

   @Override
   public void execute() {
      try {
         priceActivity.convertCurrency(this.rate, this.amount);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
