package com.lanberio.home.activity.house;

/**
 * Runnable that calls updateTypes.
 */
class TypeUpdateRunnable implements Runnable {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeUpdateRunnable(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void run() {
      typeActivity.updateTypes();
   }
}
