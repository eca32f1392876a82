package com.lanberio.home.activity.house;

import android.view.View;

import java.util.List;

/**
 * Runnable that shows the currency dialog for the given view and rate list.
 */
class PriceViewRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;
   final View view;
   final List rates;

   PriceViewRunnable(ActivityHmDetailPrice_ priceActivity, View view, List rates) {
      this.priceActivity = priceActivity;
      this.view = view;
      this.rates = rates;
   }

   @Override
   public void run() {
      priceActivity.showCurrencyDialog(this.view, this.rates);
   }
}
