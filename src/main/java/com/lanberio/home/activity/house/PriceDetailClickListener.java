package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onCurrencyClick.
 */
class PriceDetailClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceDetailClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onCurrencyClick();
   }
}
