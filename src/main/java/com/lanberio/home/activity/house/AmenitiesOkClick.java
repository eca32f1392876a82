/*
 * Click listener that ignores the clicked view and calls onOkClick on the
 * ActivityHmDetailAmenities_ given at construction.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class AmenitiesOkClick implements View.OnClickListener {
	final ActivityHmDetailAmenities_ activity;

	AmenitiesOkClick(ActivityHmDetailAmenities_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onOkClick();
	}
}
