package com.lanberio.home.activity.house;

import com.lanberio.home.common.AddAndSubView.CountChangeListener;

/**
 * Keeps bathroomNum in step with each add or subtract step and ignores the count argument.
 */
class RoomBathroomCounter implements CountChangeListener {
   final ActivityHmDetailRoomAndBed roomAndBedActivity;

   RoomBathroomCounter(ActivityHmDetailRoomAndBed roomAndBedActivity) {
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public boolean onAdd(int count) {
      roomAndBedActivity.houseInfo.bathroomNum++;
      // Both methods always return false.
      return false;
   }

   @Override
   public boolean onSub(int count) {
      roomAndBedActivity.houseInfo.bathroomNum--;
      return false;
   }
}
