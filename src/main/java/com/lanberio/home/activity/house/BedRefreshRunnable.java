package com.lanberio.home.activity.house;

/**
 * Runnable that calls refreshBeds on the activity.
 */
class BedRefreshRunnable implements Runnable {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedRefreshRunnable(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void run() {
      roomAndBedActivity.refreshBeds();
   }
}
