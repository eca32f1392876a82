package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that calls onConfirmClick on its owner, passing the clicked view.
 */
class LocationConfirmClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailLocation_ owner;

	LocationConfirmClick(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void onClick(View view)
	{
		owner.onConfirmClick(view);
	}
}
