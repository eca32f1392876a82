/*
 * Runnable that carries a flag, an item index and a stopped flag. When it runs, it hands all
 * three, with the photo activity, to the static accessOnDeleteResult.
 */
package com.lanberio.home.activity.house;

class HousePhotoUploadRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;
    final boolean flag;
    final int itemIndex;
    final boolean isActivityStopped;

    HousePhotoUploadRunnable(ActivityHmHousePhoto_ activity, boolean flag, int itemIndex, boolean isActivityStopped) {
        super();
        photo = activity;
        this.flag = flag;
        this.itemIndex = itemIndex;
        this.isActivityStopped = isActivityStopped;
    }

    @Override
    public void run() {
        ActivityHmHousePhoto_.accessOnDeleteResult(photo, flag, itemIndex, isActivityStopped);
    }
}
