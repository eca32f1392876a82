package com.lanberio.home.activity.house;

/**
 * Runnable that hides the loading dialog through the superclass dismissProgressDialog.
 */
class PriceRefreshRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;

   PriceRefreshRunnable(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailPrice_.accessDismissProgressDialog(priceActivity);
   }
}
