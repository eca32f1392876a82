/*
 * Handler bound by its no-argument constructor to the creating thread's Looper; for messages whose
 * what is 1 it casts obj to String and passes it to handleAddressMessage, and it ignores every
 * other code.
 */
package com.lanberio.home.activity.house;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {

	final ActivityHmDetailLocation owner;

	LocationHandler(ActivityHmDetailLocation activityhmdetaillocation)
	{
		super();
		owner = activityhmdetaillocation;
	}

	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			String text = (String)msg.obj;
			owner.handleAddressMessage(text);
			return;
		}
	}
}
