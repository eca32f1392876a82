/*
 * Background task that, when the executor runs it, calls accessFetchServerState for its
 * ActivityHmDetailLocation_ owner, with id, delay and serial passed straight to the Task
 * constructor. Any Throwable from that call is caught and handed to the default uncaught exception
 * handler together with the current thread.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class LocationBackgroundTask extends BackgroundExecutor.Task {

	final ActivityHmDetailLocation_ owner;

	LocationBackgroundTask(ActivityHmDetailLocation_ activityhmdetaillocation_, String id, int delay, String serial)
	{
		super(id, delay, serial);
		owner = activityhmdetaillocation_;
	}

	public void execute()
	{
		try
		{
			ActivityHmDetailLocation_.accessFetchServerState(owner);
		}
		catch(Throwable throwable)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
