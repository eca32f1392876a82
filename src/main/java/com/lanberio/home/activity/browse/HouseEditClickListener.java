/*
 * Routes each click to onShareClick of the held ActivityHouseDetails_; the clicked view is
 * ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseEditClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseEditClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onShareClick();
    }
}
