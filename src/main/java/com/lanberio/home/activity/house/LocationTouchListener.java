/*
 * Touch listener that hides the owner's keyboard on every touch event and returns false, so the
 * event is not consumed and the touched view still handles it.
 */
package com.lanberio.home.activity.house;

import android.view.MotionEvent;
import android.view.View;

class LocationTouchListener
	implements android.view.View.OnTouchListener
{

	final ActivityHmDetailLocation owner;

	LocationTouchListener(ActivityHmDetailLocation activityhmdetaillocation)
	{
		owner = activityhmdetaillocation;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		owner.hideKeyboard();
		return false;
	}
}
