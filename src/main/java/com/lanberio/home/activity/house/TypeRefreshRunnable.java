package com.lanberio.home.activity.house;

/**
 * Runnable that hides the loading dialog through the superclass dismissProgressDialog.
 */
class TypeRefreshRunnable implements Runnable {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeRefreshRunnable(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailRoomType_.accessDismissProgressDialog(typeActivity);
   }
}
