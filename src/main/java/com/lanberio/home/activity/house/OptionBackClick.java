/*
 * Click listener that ignores the clicked view and calls onBackClick on its
 * ActivityHmDetailOption_ owner for every click.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class OptionBackClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailOption_ owner;

	OptionBackClick(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void onClick(View view)
	{
		owner.onBackClick();
	}
}
