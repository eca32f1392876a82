package com.lanberio.home.activity.house;

/**
 * Runnable that passes the stored flag and index to the superclass showCreateResult.
 */
class BedUpdateRunnable implements Runnable {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;
   final boolean selected;
   final int index;

   BedUpdateRunnable(ActivityHmDetailRoomAndBed_ roomAndBedActivity, boolean selected, int index) {
      this.roomAndBedActivity = roomAndBedActivity;
      this.selected = selected;
      this.index = index;
   }

   @Override
   public void run() {
      ActivityHmDetailRoomAndBed_.accessShowCreateResult(roomAndBedActivity, this.selected, this.index);
   }
}
