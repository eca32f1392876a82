package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Calls onSaveClicked and passes it the clicked view.
 */
class BedViewClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedViewClickListener(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void onClick(View view) {
      roomAndBedActivity.onSaveClicked(view);
   }
}
