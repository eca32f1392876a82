/*
 * Runnable that passes its captured flag to loadingNetData on the held ActivityHouseDetails_ when
 * run.
 */
package com.lanberio.home.activity.browse;

class HouseProgressRunnable implements Runnable {

    final ActivityHouseDetails_ details;
    final boolean flag;

    HouseProgressRunnable(ActivityHouseDetails_ details, boolean flag) {
        this.details = details;
        this.flag = flag;
    }

    @Override
    public void run() {
        details.loadingNetData(flag);
    }
}
