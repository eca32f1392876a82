/*
 * Defers a call to see_updateButtonVisible on ActivityHouseDetails_. It carries the flag and
 * HomeApi response captured at construction to whichever thread runs it.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.api.HomeApi;

class HouseDataRunnable implements Runnable {

    final ActivityHouseDetails_ details;
    final boolean flag;
    final HomeApi response;

    HouseDataRunnable(ActivityHouseDetails_ details, boolean flag, HomeApi response) {
        this.details = details;
        this.flag = flag;
        this.response = response;
    }

    @Override
    public void run() {
        details.see_updateButtonVisible(flag, response);
    }
}
