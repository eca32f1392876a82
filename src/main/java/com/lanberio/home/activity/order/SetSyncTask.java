package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs ActivityOrderCalendarSetNoSelected_.superSaveInvalidDaysInBackground for
 * the held activity, and sends any Throwable to the current thread's default uncaught exception
 * handler.
 */
class SetSyncTask extends BackgroundExecutor.Task {
	final ActivityOrderCalendarSetNoSelected_ activity;

	SetSyncTask(ActivityOrderCalendarSetNoSelected_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	public void execute() {
		try {
			ActivityOrderCalendarSetNoSelected_.superSaveInvalidDaysInBackground(this.activity);
			return;
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
