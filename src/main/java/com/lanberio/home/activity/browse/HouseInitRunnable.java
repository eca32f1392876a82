/*
 * Runnable that calls see_loadHouseData on the held ActivityHouseDetails_ when run.
 */
package com.lanberio.home.activity.browse;

class HouseInitRunnable implements Runnable {

    final ActivityHouseDetails_ details;

    HouseInitRunnable(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.see_loadHouseData();
    }
}
