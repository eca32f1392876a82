package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Click listener that forwards every click to the settings activity's showCalendarDialog,
 * whichever view was clicked.
 */
class SetConfirmClickListener implements View.OnClickListener {
	final ActivityOrderCalendarSetNoSelected_ activity;

	SetConfirmClickListener(ActivityOrderCalendarSetNoSelected_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.showCalendarDialog();
	}
}
