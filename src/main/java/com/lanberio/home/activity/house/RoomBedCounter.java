package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView.CountChangeListener;

/**
 * Keeps bedNum in step with each step and ignores the count argument.
 */
class RoomBedCounter implements CountChangeListener {
   final ActivityHmDetailRoomAndBed roomAndBedActivity;

   RoomBedCounter(ActivityHmDetailRoomAndBed roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public boolean onAdd(int count) {
      roomAndBedActivity.houseInfo.bedNum++;
      // Both methods always return false.
      return false;
   }

   @Override
   public boolean onSub(int count) {
      roomAndBedActivity.houseInfo.bedNum--;
      return false;
   }
}
