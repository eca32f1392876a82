/*
 * Retry handler for the calendar's load-error screen. It reloads the house, runs
 * loadCalendarStatus only while houseInfoLoaded is false and loadPriceInfo only while dataLoaded
 * is false, then refreshes the day picker.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.fragment.LoadErrorFragment;

class CalenderRetryListener implements LoadErrorFragment.ErrorRetryListener {
    final BrowseCalenderFragment owner;

    CalenderRetryListener(BrowseCalenderFragment browseCalenderFragment) {
        owner = browseCalenderFragment;
    }

    @Override
    public void onRetry() {
        owner.reloadHouse((owner.houseId));
        if (!owner.houseInfoLoaded) {
            owner.loadCalendarStatus();
        }
        if (!owner.dataLoaded) {
            owner.loadPriceInfo();
        }
        owner.refreshDayPicker();
    }
}
