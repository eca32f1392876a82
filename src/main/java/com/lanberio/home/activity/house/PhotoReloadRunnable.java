package com.lanberio.home.activity.house;

/**
 * Runnable that calls reloadPhotos.
 */
class PhotoReloadRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoReloadRunnable(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void run() {
      photoActivity.reloadPhotos();
   }
}
