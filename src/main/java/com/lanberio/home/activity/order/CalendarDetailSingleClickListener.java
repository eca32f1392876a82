/*
 * Click listener that forwards every click to the calendar detail activity's onSingleClick,
 * whichever view was clicked.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class CalendarDetailSingleClickListener implements View.OnClickListener {
  final ActivityOrderCalendarDetail_ activity;

  CalendarDetailSingleClickListener(ActivityOrderCalendarDetail_ activity) {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.onSingleClick();
  }
}
