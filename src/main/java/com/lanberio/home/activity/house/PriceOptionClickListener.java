package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onDepositClick.
 */
class PriceOptionClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceOptionClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onDepositClick();
   }
}
