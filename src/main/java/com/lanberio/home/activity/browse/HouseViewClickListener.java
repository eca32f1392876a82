/*
 * Routes each click to onChatClick of the held ActivityHouseDetails_, passing the clicked view
 * through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseViewClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseViewClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onChatClick(v);
    }
}
