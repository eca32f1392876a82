package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onExtraPriceClick.
 */
class PriceConfirmClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceConfirmClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onExtraPriceClick();
   }
}
