package com.lanberio.home.activity.house;

/**
 * Runnable that calls refreshPhotos on the activity.
 */
class PhotoRefreshRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoRefreshRunnable(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void run() {
      photoActivity.refreshPhotos();
   }
}
