/*
 * Runnable that calls refreshUi() on the house-number activity it holds when it runs.
 */
package com.lanberio.home.activity.house;

class SetHouseNumRefreshUiRunnable implements Runnable {
    final ActivityHmSetHouseNum_ num;

    SetHouseNumRefreshUiRunnable(ActivityHmSetHouseNum_ activity) {
        super();
        num = activity;
    }

    @Override
    public void run() {
        num.refreshUi();
    }
}
