/*
 * Background task that carries position, size, title and path and, when executed, passes them in
 * that order to accessEditDescription for its ActivityHmDetailPhoto_ owner. Id, delay and serial
 * go straight to the Task constructor. A Throwable from the call is caught and handed to the
 * default uncaught exception handler with the current thread.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class PhotoSaveTask extends BackgroundExecutor.Task {

	final String path;

	final int position;

	final int size;

	final String title;

	final ActivityHmDetailPhoto_ owner;
	

	PhotoSaveTask(ActivityHmDetailPhoto_ activityhmdetailphoto_, String id, int delay, String serial, int position, int size, String title, String path)
	{
		super(id, delay, serial);
		owner = activityhmdetailphoto_;
		this.position = position;
		this.size = size;
		this.title = title;
		this.path = path;
	}

	public void execute()
	{
		try
		{
			ActivityHmDetailPhoto_.accessEditDescription(owner, position, size, title, path);
		}
		catch(Throwable throwable)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
