/*
 * Touches on the chat content layout send the chat fragment a hide-keyboard message with what 15,
 * then return false so the layout's own touch handling still runs.
 */
package com.lanberio.home.activity.chat;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener
	implements android.view.View.OnTouchListener
{
	final ActivityChatSingle4H5 activity;

	ChatTouchListener(ActivityChatSingle4H5 activitychatsingle4h5)
	{
		activity = activitychatsingle4h5;
	}

	public boolean onTouch(View view, MotionEvent motionevent)
	{
		if (activity.chatFragment != null)
            activity.chatFragment.onHideKeyboardMessage(1, Message.obtain(null, 15));
        return false;
	}
}
