/*
 * Routes each click to onAirportClick of the held ActivityHouseDetails_, passing the clicked view
 * through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseCallClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseCallClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onAirportClick(v);
    }
}
