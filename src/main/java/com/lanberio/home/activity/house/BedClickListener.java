package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onBackClicked.
 */
class BedClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedClickListener(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void onClick(View view) {
      roomAndBedActivity.onBackClicked();
   }
}
