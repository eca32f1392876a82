/*
 * Background task that carries one Uri and, when executed, passes it to accessUploadUri for its
 * ActivityHmDetailPhoto_ owner, with id, delay and serial going to the Task constructor. Any
 * Throwable is caught and handed to the default uncaught exception handler.
 */
package com.lanberio.home.activity.house;

import android.net.Uri;

import org.androidannotations.api.BackgroundExecutor;

class PhotoUploadTask extends BackgroundExecutor.Task {

	final Uri uri;

	final ActivityHmDetailPhoto_ owner;

	PhotoUploadTask(ActivityHmDetailPhoto_ activityhmdetailphoto_, String id, int delay, String serial, Uri uri)
	{
		super(id, delay, serial);
		owner = activityhmdetailphoto_;
		this.uri = uri;
	}

	public void execute()
	{
		try
		{
			ActivityHmDetailPhoto_.accessUploadUri(owner, uri);
		}
		catch(Throwable throwable)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
