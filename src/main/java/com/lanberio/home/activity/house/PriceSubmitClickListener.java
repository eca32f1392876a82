package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onDiscount30Click.
 */
class PriceSubmitClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceSubmitClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onDiscount30Click();
   }
}
