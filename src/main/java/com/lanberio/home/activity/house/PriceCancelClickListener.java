package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onExtraGuestsClick.
 */
class PriceCancelClickListener implements View.OnClickListener {
   final ActivityHmDetailPrice_ priceActivity;

   PriceCancelClickListener(ActivityHmDetailPrice_ priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(View view) {
      priceActivity.onExtraGuestsClick();
   }
}
