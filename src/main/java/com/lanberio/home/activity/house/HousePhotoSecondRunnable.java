package com.lanberio.home.activity.house;

/**
 * Posted task that runs the photo activity's saveOrder.
 */
class HousePhotoSecondRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;

    HousePhotoSecondRunnable(ActivityHmHousePhoto_ activity) {
        super();
        photo = activity;
    }

    @Override
    public void run() {
        photo.saveOrder();
    }
}
