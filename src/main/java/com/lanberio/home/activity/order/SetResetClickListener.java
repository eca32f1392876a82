package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Click listener that forwards every click to the settings activity's onClearClick, whichever view
 * was clicked.
 */
class SetResetClickListener implements View.OnClickListener {
	final ActivityOrderCalendarSetNoSelected_ activity;

	SetResetClickListener(ActivityOrderCalendarSetNoSelected_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onClearClick();
	}
}
