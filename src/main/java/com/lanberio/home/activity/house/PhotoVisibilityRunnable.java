package com.lanberio.home.activity.house;

/**
 * Runnable that passes the stored flag to onUploadResult.
 */
class PhotoVisibilityRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;
   final boolean visible;

   PhotoVisibilityRunnable(ActivityHmDetailPhoto_ photoActivity, boolean visible) {
      this.photoActivity = photoActivity;
      this.visible = visible;
   }

   @Override
   public void run() {
      ActivityHmDetailPhoto_.accessOnUploadResult(photoActivity, this.visible);
   }
}
