/*
 * Forwards each click on its view to onBackClick of the held ActivityHouseDetails_, whatever view
 * was clicked.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseBackClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseBackClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onBackClick();
    }
}
