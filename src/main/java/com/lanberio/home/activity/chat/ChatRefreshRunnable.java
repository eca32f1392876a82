/*
 * Marks the activity's current session as read through its API client each time it runs, passing
 * the session's chat user id and subject type.
 */
package com.lanberio.home.activity.chat;

class ChatRefreshRunnable implements Runnable
{

    final ActivityChatSingle4H5 activity;

    ChatRefreshRunnable(ActivityChatSingle4H5 activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.apiClient.notifyOneSessionHasRead(activity.session.chatUserId, activity.session.subjectType);
    }
}
