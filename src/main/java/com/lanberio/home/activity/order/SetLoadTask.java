package com.lanberio.home.activity.order;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs ActivityOrderCalendarSetNoSelected_.superSavePriceInBackground with the
 * index and list captured at construction. Only the reference to the list is stored, so changes
 * made to it before execute runs are seen. Any Throwable goes to the current thread's default
 * uncaught exception handler.
 */
class SetLoadTask extends BackgroundExecutor.Task {
	final ActivityOrderCalendarSetNoSelected_ activity;
	final List list;
	final int selectedIndex;

	SetLoadTask(ActivityOrderCalendarSetNoSelected_ activity, String id, int delay,
			String serial, int selectedIndex, List list) {
		super(id, delay, serial);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.list = list;
	}

	public void execute() {
		try {
			ActivityOrderCalendarSetNoSelected_.superSavePriceInBackground(this.activity, this.selectedIndex, this.list);
			return;
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
