/*
 * Click listener that forwards every click to onSelectCountryClick on its
 * ActivityHmDetailLocation_ owner, passing the clicked view along unchanged.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class LocationClickAView
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailLocation_ owner;

	LocationClickAView(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void onClick(View view)
	{
		owner.onSelectCountryClick(view);
	}
}
