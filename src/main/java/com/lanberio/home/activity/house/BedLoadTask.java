package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass saveHouse.
 */
class BedLoadTask extends BackgroundExecutor.Task {
   final ActivityHmDetailRoomAndBed_ roomAndBedActivity;

   BedLoadTask(ActivityHmDetailRoomAndBed_ roomAndBedActivity, String id, int delay, String tag) {
      super(id, delay, tag);
      this.roomAndBedActivity = roomAndBedActivity;
   }

   @Override
   public void execute() {
      try {
         ActivityHmDetailRoomAndBed_.accessSaveHouse(roomAndBedActivity);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
