/*
 * Click listener that forwards every click to onCancelClick on its ActivityHmDetailLocation_
 * owner, passing the clicked view along unchanged.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class LocationCancelClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailLocation_ owner;

	LocationCancelClick(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void onClick(View view)
	{
		owner.onCancelClick(view);
	}
}
