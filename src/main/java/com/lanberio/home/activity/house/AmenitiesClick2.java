package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards the click to onBackClick.
 */
class AmenitiesClick2 implements View.OnClickListener {
	final ActivityHmDetailAmenities_ activity;

	AmenitiesClick2(ActivityHmDetailAmenities_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}
}
