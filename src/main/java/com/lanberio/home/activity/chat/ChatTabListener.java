/*
 * On each tab change it queues a background chat refresh and passes any nonzero value to the order
 * fragment's setOwnerId.
 */
package com.lanberio.home.activity.chat;

class ChatTabListener
    implements ActivityChatSingle4H5.TabSelectListener
{
	final ActivityChatSingle4H5 activity;

	ChatTabListener(ActivityChatSingle4H5 activitychatsingle4h5)
	{
		activity = activitychatsingle4h5;
	}

	public void onTabChanged(int i)
	{
		activity.runInBackground();
        if (activity.indentFragment != null && i != 0)
        	activity.indentFragment.setOwnerId(i);
	}
}
