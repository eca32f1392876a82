/*
 * Runnable that calls the static accessShowLoading with the photo activity it holds when it runs.
 */
package com.lanberio.home.activity.house;

class HousePhotoRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;

    HousePhotoRunnable(ActivityHmHousePhoto_ activity) {
        super();
        photo = activity;
    }

    @Override
    public void run() {
        ActivityHmHousePhoto_.accessShowLoading(photo);
    }
}
