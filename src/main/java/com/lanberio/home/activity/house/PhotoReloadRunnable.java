package com.lanberio.home.activity.house;

/**
 * Runnable that shows the loading dialog through the superclass showLoading.
 */
class PhotoReloadRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoReloadRunnable(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailPhoto_.accessShowLoading(photoActivity);
   }
}
