package com.lanberio.home.activity.house;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that hands the given photo list to uploadFiles.
 */
class PhotoListTask extends BackgroundExecutor.Task {
   final ActivityHmDetailPhoto_ photoActivity;
   final List photos;

   PhotoListTask(ActivityHmDetailPhoto_ photoActivity, String id, int delay, String tag, List photos) {
      super(id, delay, tag);
      this.photoActivity = photoActivity;
      this.photos = photos;
   }

   @Override
   public void execute() {
      try {
         ActivityHmDetailPhoto_.accessUploadFiles(photoActivity, this.photos);
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
   }
}
