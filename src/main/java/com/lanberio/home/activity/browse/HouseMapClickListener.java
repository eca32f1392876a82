/*
 * Routes each click to onCollectClick of the held ActivityHouseDetails_; the clicked view is
 * ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseMapClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseMapClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onCollectClick();
    }
}
