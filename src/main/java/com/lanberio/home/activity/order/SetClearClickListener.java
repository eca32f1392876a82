package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Click listener that forwards every click to the settings activity's onConfirmClick, whichever
 * view was clicked.
 */
class SetClearClickListener implements View.OnClickListener {
	final ActivityOrderCalendarSetNoSelected_ activity;

	SetClearClickListener(ActivityOrderCalendarSetNoSelected_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onConfirmClick();
	}
}
