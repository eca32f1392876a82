package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls deletePhoto with the page index and refresh flag given at
 * construction.
 */
class PhotoUpdateTask extends BackgroundExecutor.Task {
   final ActivityHmDetailPhoto_ photoActivity;
   final int pageIndex;
   final boolean forceRefresh;

   PhotoUpdateTask(ActivityHmDetailPhoto_ photoActivity, String id, int delay, String tag, int pageIndex, boolean forceRefresh) {
      super(id, delay, tag);
      this.photoActivity = photoActivity;
      this.pageIndex = pageIndex;
      this.forceRefresh = forceRefresh;
   }

   @Override
   public void execute() {
      try {
         ActivityHmDetailPhoto_.accessDeletePhoto(photoActivity, this.pageIndex, this.forceRefresh);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
