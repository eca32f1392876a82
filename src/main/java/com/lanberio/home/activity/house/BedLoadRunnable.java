package com.lanberio.home.activity.house;

/**
 * Runnable that shows the loading dialog through the superclass beginLoading.
 */
class BedLoadRunnable implements Runnable {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedLoadRunnable(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailRoomAndBed_.accessBeginLoading(roomAndBedActivity);
   }
}
