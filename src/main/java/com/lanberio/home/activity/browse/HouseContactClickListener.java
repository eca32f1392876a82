/*
 * Routes each click to onReserveClick of the held ActivityHouseDetails_, passing the clicked view
 * through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseContactClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseContactClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onReserveClick(v);
    }
}
