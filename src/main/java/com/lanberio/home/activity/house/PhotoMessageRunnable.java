package com.lanberio.home.activity.house;

/**
 * Runnable that passes the stored flag, index and message to onEditDescriptionResult.
 */
class PhotoMessageRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;
   final boolean visible;
   final int index;
   final String message;

   PhotoMessageRunnable(ActivityHmDetailPhoto_ photoActivity, boolean visible, int index, String message) {
      this.photoActivity = photoActivity;
      this.visible = visible;
      this.index = index;
      this.message = message;
   }

   @Override
   public void run() {
      ActivityHmDetailPhoto_.accessOnEditDescriptionResult(photoActivity, this.visible, this.index, this.message);
   }
}
