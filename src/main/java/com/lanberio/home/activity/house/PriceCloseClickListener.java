package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onBackClick.
 */
class PriceCloseClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceCloseClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onBackClick();
   }
}
