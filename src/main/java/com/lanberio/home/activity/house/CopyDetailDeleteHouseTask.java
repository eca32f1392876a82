/*
 * BackgroundExecutor task that runs bgDeleteHouseOnServer on the activity. The id, delay and tag
 * go to Task, and a thrown Throwable goes to the default uncaught exception handler.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class CopyDetailDeleteHouseTask extends BackgroundExecutor.Task {
	final ActivityHmCopyDetail_ activity;

	CopyDetailDeleteHouseTask(ActivityHmCopyDetail_ activity, String id, int delay,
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
