/*
 * Closes the listed activities and then the chat screen, the same two steps a back key release
 * takes in onKeyUp.
 */
package com.lanberio.home.activity.chat;

import android.view.View;

class BackClickListener
    implements android.view.View.OnClickListener
{
	final ActivityChatSingle4H5 activity;

	BackClickListener(ActivityChatSingle4H5 activitychatsingle4h5)
	{
		activity = activitychatsingle4h5;
	}

	public void onClick(View view)
	{
		activity.finishWantedActivities();
        activity.finish();
	}
}
