package com.lanberio.home.activity.house;

/**
 * Runnable that shows the loading dialog through the superclass beginLoading.
 */
class PriceLoadRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;

   PriceLoadRunnable(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailPrice_.accessBeginLoading(priceActivity);
   }
}
