/*
 * Runnable that calls loadExtras() on the stored house-number activity when it runs.
 */
package com.lanberio.home.activity.house;

class SetHouseNumRunnable implements Runnable {
    final ActivityHmSetHouseNum_ num;

    SetHouseNumRunnable(ActivityHmSetHouseNum_ activity) {
        super();
        num = activity;
    }

    @Override
    public void run() {
        num.loadExtras();
    }
}
