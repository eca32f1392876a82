package com.lanberio.home.activity.house;

/**
 * Runnable that calls loadBeds on the activity.
 */
class BedLoadRunnable implements Runnable {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedLoadRunnable(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void run() {
      roomAndBedActivity.loadBeds();
   }
}
