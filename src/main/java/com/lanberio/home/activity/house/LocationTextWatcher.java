package com.lanberio.home.activity.house;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends the street text to the handler as message code 1 once typing has paused for 800 ms; each
 * change drops the message still waiting.
 */
class LocationTextWatcher implements TextWatcher {

	final ActivityHmDetailLocation owner;

	LocationTextWatcher(ActivityHmDetailLocation activityhmdetaillocation)
	{
		owner = activityhmdetaillocation;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	public void afterTextChanged(Editable s)
	{
		owner.handler.removeMessages(1);
		owner.handler.sendMessageDelayed(Message.obtain(owner.handler, 1, s.toString()), 800);
	}
}
