/*
 * Routes each click to onPriceDetailClick of the held ActivityHouseDetails_; the clicked view is
 * ignored.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseReloadClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseReloadClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onPriceDetailClick();
    }
}
