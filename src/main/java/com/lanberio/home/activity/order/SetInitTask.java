package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs ActivityOrderCalendarSetNoSelected_.superLoadInBackground for the held
 * activity, and sends any Throwable to the current thread's default uncaught exception handler.
 */
class SetInitTask extends BackgroundExecutor.Task {
	final ActivityOrderCalendarSetNoSelected_ activity;

	SetInitTask(ActivityOrderCalendarSetNoSelected_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	public void execute() {
		try {
			ActivityOrderCalendarSetNoSelected_.superLoadInBackground(this.activity);
			return;
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
