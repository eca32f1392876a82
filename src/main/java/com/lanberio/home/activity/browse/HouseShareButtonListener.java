/*
 * Routes each click to onCalendarClick of the held ActivityHouseDetails_; the clicked view is
 * ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseShareButtonListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseShareButtonListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onCalendarClick();
    }
}
