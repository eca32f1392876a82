/*
 * Forwards any click on its view to onPriceClick of the ActivityHouseDetails_ it holds, ignoring
 * which view was clicked.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseDetailsEditClickListener implements View.OnClickListener {
    final ActivityHouseDetails_ details;

    HouseDetailsEditClickListener(ActivityHouseDetails_ details_) {
        this.details = details_;
    }

	@Override
	public void onClick(View arg0) {
		details.onPriceClick();		
	}
}
