/*
 * Routes each click to onOwnerStoryClick of the held ActivityHouseDetails_, passing the clicked
 * view through unchanged.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseFavoriteClickListener implements View.OnClickListener {

    final ActivityHouseDetails_ details;

    HouseFavoriteClickListener(ActivityHouseDetails_ details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onOwnerStoryClick(v);
    }
}
