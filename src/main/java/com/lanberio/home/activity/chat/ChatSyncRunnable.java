/*
 * Passes the session's last message id, chat user id and subject type to the application's
 * sendSmsParams, and does nothing while the session is null.
 */
package com.lanberio.home.activity.chat;

import com.lanberio.home.OneHomeApplication;

class ChatSyncRunnable
    implements Runnable
{
	final ActivityChatSingle4H5 activity;

	ChatSyncRunnable(ActivityChatSingle4H5 activitychatsingle4h5)
	{
		activity = activitychatsingle4h5;
	}

	public void run()
	{
		if (activity.session != null)
            OneHomeApplication.getInstance().sendSmsParams(activity.session.lastMsgId, activity.session.chatUserId, activity.session.subjectType);
	}
}
