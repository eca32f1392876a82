package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls reloadBeds.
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
         roomAndBedActivity.reloadBeds();
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
