package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onCleanFeeClick.
 */
class PriceResetClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceResetClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onCleanFeeClick();
   }
}
