/*
 * Focus listener that ignores which view changed and passes only the new hasFocus state to
 * onAddressFocusChange on its ActivityHmDetailLocation_ owner.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class LocationFocusListener
	implements android.view.View.OnFocusChangeListener
{

	final ActivityHmDetailLocation_ owner;

	LocationFocusListener(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void onFocusChange(View view, boolean hasFocus)
	{
		owner.onAddressFocusChange(hasFocus);
	}
}
