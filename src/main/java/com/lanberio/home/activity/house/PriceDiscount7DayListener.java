package com.lanberio.home.activity.house;

import android.content.DialogInterface;

import com.lanberio.home.R;

/**
 * Applies the picked 7-day discount and marks the price data as modified.
 */
class PriceDiscount7DayListener implements DialogInterface.OnClickListener {
   final ActivityHmDetailPrice priceActivity;

   PriceDiscount7DayListener(ActivityHmDetailPrice priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      priceActivity.modified = true;
      // The picked entry is a whole percent, so 15 becomes 0.15; "which" must index both arrays.
      priceActivity.house.discount7day = Integer.valueOf(priceActivity.getResources().getStringArray(R.array.std_array_percent)[which]).intValue() / 100.0D;
      priceActivity.discount7Text.setText(priceActivity.getResources().getStringArray(R.array.std_array_percent_dt)[which]);
   }
}
