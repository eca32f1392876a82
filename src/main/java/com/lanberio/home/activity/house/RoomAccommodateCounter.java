package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView.CountChangeListener;

/**
 * Keeps accommodateNum in step with each add or subtract step and ignores the count argument.
 */
class RoomAccommodateCounter implements CountChangeListener {
   final ActivityHmDetailRoomAndBed roomAndBedActivity;

   RoomAccommodateCounter(ActivityHmDetailRoomAndBed roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public boolean onAdd(int count) {
      roomAndBedActivity.houseInfo.accommodateNum++;
      // Both methods always return false.
      return false;
   }

   @Override
   public boolean onSub(int count) {
      roomAndBedActivity.houseInfo.accommodateNum--;
      return false;
   }
}
