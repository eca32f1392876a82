package com.lanberio.home.activity.house;

/**
 * Runnable that calls refreshPrices.
 */
class PriceRefreshRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;

   PriceRefreshRunnable(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void run() {
      priceActivity.refreshPrices();
   }
}
