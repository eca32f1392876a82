/*
 * Routes each click to onMapClick of the held ActivityHouseDetails_; the clicked view is not
 * passed on.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseDetailsClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseDetailsClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onMapClick();
    }
}
