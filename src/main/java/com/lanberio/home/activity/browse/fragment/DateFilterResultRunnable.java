/*
 * Carries the outcome of a calendar load, a success flag and the HouseApi response, to the date
 * fragment's applyCalendarResult; both are fixed at construction, so run() can be posted later.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.api.HouseApi;

class DateFilterResultRunnable implements Runnable {
    final HouseFilterDateFragment_ host;
    final boolean success;
    final HouseApi response;

    DateFilterResultRunnable(HouseFilterDateFragment_ fragment_, boolean success, HouseApi response) {
        host = fragment_;
        this.success = success;
        this.response = response;
    }

    @Override
    public void run() {
        host.applyCalendarResult(success, response);
    }
}
