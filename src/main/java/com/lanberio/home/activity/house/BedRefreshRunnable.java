package com.lanberio.home.activity.house;

/**
 * Runnable that hides the loading dialog through the superclass dismissProgressDialog.
 */
class BedRefreshRunnable implements Runnable {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedRefreshRunnable(ActivityHmDetailRoomAndBed_ roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailRoomAndBed_.accessDismissProgressDialog(roomAndBedActivity);
   }
}
