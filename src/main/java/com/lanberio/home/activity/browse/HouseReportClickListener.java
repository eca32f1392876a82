/*
 * Routes each click to onDescClick of the held ActivityHouseDetails_; the clicked view is ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseReportClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseReportClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onDescClick();
    }
}
