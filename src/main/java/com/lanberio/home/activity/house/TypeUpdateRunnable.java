package com.lanberio.home.activity.house;

/**
 * Runnable that shows the loading dialog through the superclass beginLoading.
 */
class TypeUpdateRunnable implements Runnable {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeUpdateRunnable(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void run() {
      ActivityHmDetailRoomType_.accessBeginLoading(typeActivity);
   }
}
