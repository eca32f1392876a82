/*
 * Runnable that holds one ActivityHmDetailAmenities_ and calls its setupAdapter on whichever
 * thread executes it.
 */
package com.lanberio.home.activity.house;

/**
 * Deferred call to setupAdapter.
 */
class AmenitiesRunnable implements Runnable {
	final ActivityHmDetailAmenities_ activity;

    AmenitiesRunnable(ActivityHmDetailAmenities_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupAdapter();
    }
}
