package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that calls onBackClick on its owner.
 */
class OptionClickF
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailOption_ owner;

	OptionClickF(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void onClick(View view)
	{
		owner.onBackClick();
	}
}
