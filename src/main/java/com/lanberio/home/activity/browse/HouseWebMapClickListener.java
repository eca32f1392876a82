/*
 * Forwards any click to onBackClick of the ActivityBrowseHouseWebMap_ it holds; the clicked view
 * is not inspected.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

class HouseWebMapClickListener implements View.OnClickListener {
    final ActivityBrowseHouseWebMap_ map;

    HouseWebMapClickListener(ActivityBrowseHouseWebMap_ map) {
        this.map = map;
    }

	@Override
	public void onClick(View v) {
		map.onBackClick();				
	}
}
