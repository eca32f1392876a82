/*
 * Executor task that runs ActivityOrderCalendar_.superFetchCalendarItems for the held activity,
 * passing id, delay and serial to the base task.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class CalendarInitTask extends BackgroundExecutor.Task {
	final ActivityOrderCalendar_ calendar;

	CalendarInitTask(ActivityOrderCalendar_ calendar, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.calendar = calendar;
	}

	public void execute() {
		try {
			ActivityOrderCalendar_.superFetchCalendarItems(this.calendar);
			return;
		} catch (Throwable throwable) {
			// Any Throwable goes to the default uncaught exception handler of the current thread
			// instead of staying inside the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
