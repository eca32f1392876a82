/*
 * Runnable that calls loadNetData on the held ActivityHouseDetails_ when run.
 */
package com.lanberio.home.activity.browse;

class HouseLoadRunnable implements Runnable {

    final ActivityHouseDetails_ details;

    HouseLoadRunnable(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.loadNetData();
    }
}
