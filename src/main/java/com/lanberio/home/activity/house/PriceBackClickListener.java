package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onDiscount7Click.
 */
class PriceBackClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceBackClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onDiscount7Click();
   }
}
