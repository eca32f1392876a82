/*
 * Routes each click to onOwnerClick of the held ActivityHouseDetails_, passing the clicked view
 * through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseCalendarClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseCalendarClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onOwnerClick(v);
    }
}
