package com.lanberio.home.activity.house;

/**
 * Posted task that hides the photo activity's loading state.
 */
class HousePhotoHideLoadingRunnable implements Runnable {
    final ActivityHmHousePhoto_ photo;

    HousePhotoHideLoadingRunnable(ActivityHmHousePhoto_ activity) {
        super();
        photo = activity;
    }

    @Override
    public void run() {
        ActivityHmHousePhoto_.accessHideLoading(photo);
    }
}
