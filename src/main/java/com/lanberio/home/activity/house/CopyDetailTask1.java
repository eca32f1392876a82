package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the server-side delete off the UI thread.
 */
class CopyDetailTask1 extends BackgroundExecutor.Task {
	final ActivityHmCopyDetail_ activity;

	CopyDetailTask1(ActivityHmCopyDetail_ activity, String id, int delay,
                    String mostSimilarTag) {
		super(id, delay, mostSimilarTag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.bgDeleteHouseOnServer();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
