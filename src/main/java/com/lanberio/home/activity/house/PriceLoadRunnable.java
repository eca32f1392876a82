package com.lanberio.home.activity.house;

/**
 * Runnable that calls loadRates.
 */
class PriceLoadRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;

   PriceLoadRunnable(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void run() {
      priceActivity.loadRates();
   }
}
