package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView.CountChangeListener;

/**
 * Keeps bedroomNum in step with each add or subtract step and ignores the count argument.
 */
class RoomBedroomCounter implements CountChangeListener {
   final ActivityHmDetailRoomAndBed roomAndBedActivity;

   RoomBedroomCounter(ActivityHmDetailRoomAndBed roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public boolean onAdd(int count) {
      roomAndBedActivity.houseInfo.bedroomNum++;
      // Both methods always return false.
      return false;
   }

   @Override
   public boolean onSub(int count) {
      roomAndBedActivity.houseInfo.bedroomNum--;
      return false;
   }
}
