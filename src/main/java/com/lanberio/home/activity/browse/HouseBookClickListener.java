/*
 * Routes each click to onEditPriceClick on the held ActivityHouseDetails_, so the bound view opens
 * that handler.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseBookClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseBookClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onEditPriceClick();
    }
}
