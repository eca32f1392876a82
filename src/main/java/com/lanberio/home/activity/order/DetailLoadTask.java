/*
 * Executor task that runs ActivityOrderCalendarDetail_.superFetchDayInfo for the held activity,
 * and sends any Throwable to the current thread's default uncaught exception handler.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class DetailLoadTask extends BackgroundExecutor.Task {
	final ActivityOrderCalendarDetail_ activity;

	DetailLoadTask(ActivityOrderCalendarDetail_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	public void execute() {
		try {
			ActivityOrderCalendarDetail_.superFetchDayInfo(this.activity);
			return;
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
