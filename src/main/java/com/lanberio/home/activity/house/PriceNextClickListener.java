package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onPricePerNightClick.
 */
class PriceNextClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceNextClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onPricePerNightClick();
   }
}
