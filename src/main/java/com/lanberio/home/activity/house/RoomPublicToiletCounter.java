package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView.CountChangeListener;

/**
 * Keeps publicToiletNum in step with each add or subtract step and ignores the count argument.
 */
class RoomPublicToiletCounter implements CountChangeListener {
   final ActivityHmDetailRoomAndBed roomAndBedActivity;

   RoomPublicToiletCounter(ActivityHmDetailRoomAndBed roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public boolean onAdd(int count) {
      roomAndBedActivity.houseInfo.publicToiletNum++;
      // Both methods always return false.
      return false;
   }

   @Override
   public boolean onSub(int count) {
      roomAndBedActivity.houseInfo.publicToiletNum--;
      return false;
   }
}
