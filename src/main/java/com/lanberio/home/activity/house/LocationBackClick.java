/*
 * Click listener that ignores the clicked view and calls onBackClick on its
 * ActivityHmDetailLocation_ owner for every click.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class LocationBackClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailLocation_ owner;

	LocationBackClick(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void onClick(View view)
	{
		owner.onBackClick();
	}
}
