package com.lanberio.home.activity.house;

/**
 * Deferred call to initData_.
 */
class AmenitiesRunnable implements Runnable {
	final ActivityHmDetailAmenities_ activity;

    AmenitiesRunnable(ActivityHmDetailAmenities_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData_();
    }
}
