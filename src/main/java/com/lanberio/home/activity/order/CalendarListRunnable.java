/*
 * Runnable that holds a loaded list and title from construction and passes them to
 * ActivityOrderCalendar_.superOnItemsLoaded when run.
 */
package com.lanberio.home.activity.order;

import java.util.List;

class CalendarListRunnable implements Runnable {
	final ActivityOrderCalendar_ calendar;
	final List list;
	final String title;

	CalendarListRunnable(ActivityOrderCalendar_ calendar, List list, String title) {
		this.calendar = calendar;
		this.list = list;
		this.title = title;
	}

	public void run() {
		ActivityOrderCalendar_.superOnItemsLoaded(this.calendar, this.list, this.title);
	}
}
