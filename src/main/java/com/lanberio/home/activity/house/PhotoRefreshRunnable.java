package com.lanberio.home.activity.house;

/**
 * Runnable that hides the loading dialog through the superclass hideLoading.
 */
class PhotoRefreshRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoRefreshRunnable(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailPhoto_.accessHideLoading(photoActivity);
   }
}
