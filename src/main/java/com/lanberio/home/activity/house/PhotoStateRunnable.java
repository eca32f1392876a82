package com.lanberio.home.activity.house;

/**
 * Runnable that passes the stored flags and index to onDeleteResult.
 */
class PhotoStateRunnable implements Runnable {
   final ActivityHmDetailPhoto_ photoActivity;
   final boolean selected;
   final int index;
   final boolean enabled;

   PhotoStateRunnable(ActivityHmDetailPhoto_ photoActivity, boolean selected, int index, boolean enabled) {
      this.photoActivity = photoActivity;
      this.selected = selected;
      this.index = index;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      ActivityHmDetailPhoto_.accessOnDeleteResult(photoActivity, this.selected, this.index, this.enabled);
   }
}
