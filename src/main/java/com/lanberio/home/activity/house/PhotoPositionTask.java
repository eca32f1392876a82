package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls setMainPhoto with the position given at construction.
 */
class PhotoPositionTask extends BackgroundExecutor.Task {
   final ActivityHmDetailPhoto_ photoActivity;
   final int position;

   PhotoPositionTask(ActivityHmDetailPhoto_ photoActivity, String id, int delay, String tag, int position) {
      super(id, delay, tag);
      this.photoActivity = photoActivity;
      this.position = position;
   }

   @Override
   public void execute() {
      try {
         ActivityHmDetailPhoto_.accessSetMainPhoto(photoActivity, this.position);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
