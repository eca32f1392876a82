package com.lanberio.home.activity.house;

import android.content.DialogInterface;

import com.lanberio.home.R;

/**
 * Applies the picked 30-day discount and marks the price data as modified.
 */
class PriceDiscount30DayListener implements DialogInterface.OnClickListener {
   final ActivityHmDetailPrice priceActivity;

   PriceDiscount30DayListener(ActivityHmDetailPrice priceActivity) {
      this.priceActivity = priceActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      priceActivity.modified = true;
      // The picked entry is a whole percent, so 20 becomes 0.2; "which" must index both arrays.
      priceActivity.house.discount30day = Integer.valueOf(priceActivity.getResources().getStringArray(R.array.std_array_percent)[which]).intValue() / 100.0D;
      priceActivity.discount30Text.setText(priceActivity.getResources().getStringArray(R.array.std_array_percent_dt)[which]);
   }
}
