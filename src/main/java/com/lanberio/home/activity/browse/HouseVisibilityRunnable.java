/*
 * Runnable that passes its captured flag to see_setChatButtonVisible on the held
 * ActivityHouseDetails_ when run.
 */
package com.lanberio.home.activity.browse;

class HouseVisibilityRunnable implements Runnable {

    final ActivityHouseDetails_ details;
    final boolean flag;

    HouseVisibilityRunnable(ActivityHouseDetails_ details, boolean flag) {
        this.details = details;
        this.flag = flag;
    }

    @Override
    public void run() {
        details.see_setChatButtonVisible(flag);
    }
}
