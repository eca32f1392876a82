package com.lanberio.home.activity.house;

import com.lanberio.home.bean.BeanExchangeRate;

/**
 * Runnable that passes the stored flag, rate, symbol and amount to onCurrencyConverted.
 */
class PriceUpdateRunnable implements Runnable {
   final ActivityHmDetailPrice_ priceActivity;
   final boolean selected;
   final BeanExchangeRate rate;
   final String symbol;
   final Double amount;

   PriceUpdateRunnable(ActivityHmDetailPrice_ priceActivity, boolean selected, BeanExchangeRate rate, String symbol, Double amount) {
      this.priceActivity = priceActivity;
      this.selected = selected;
      this.rate = rate;
      this.symbol = symbol;
      this.amount = amount;
   }

   @Override
   public void run() {
      priceActivity.onCurrencyConverted(this.selected, this.rate, this.symbol, this.amount);
   }
}
