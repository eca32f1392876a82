/*
 * Click listener that forwards every click to the calendar detail activity's onRangeClick,
 * whichever view was clicked.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class CalendarDetailRangeClickListener implements View.OnClickListener {
	final ActivityOrderCalendarDetail_ activity;

	CalendarDetailRangeClickListener(ActivityOrderCalendarDetail_ activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onRangeClick();
	}
}
