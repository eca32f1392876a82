package com.lanberio.home.activity.house;

/**
 * Runnable that calls refreshTypes.
 */
class TypeRefreshRunnable implements Runnable {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeRefreshRunnable(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void run() {
      typeActivity.refreshTypes();
   }
}
