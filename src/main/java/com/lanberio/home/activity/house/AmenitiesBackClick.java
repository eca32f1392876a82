/*
 * Click listener that ignores the clicked view and calls onBackClick on the
 * ActivityHmDetailAmenities_ given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AmenitiesBackClick implements View.OnClickListener {
	final ActivityHmDetailAmenities_ activity;

	AmenitiesBackClick(ActivityHmDetailAmenities_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}
}
