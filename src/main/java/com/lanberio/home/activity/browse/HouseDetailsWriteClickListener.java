/*
 * Forwards any click on its view to onAmenitiesClick of the held ActivityHouseDetails_, ignoring
 * which view was clicked.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseDetailsWriteClickListener implements View.OnClickListener {
    final ActivityHouseDetails_ details;

    HouseDetailsWriteClickListener(ActivityHouseDetails_ details_) {
        this.details = details_;
    }

	@Override
	public void onClick(View v) {
		details.onAmenitiesClick();				
	}
}
