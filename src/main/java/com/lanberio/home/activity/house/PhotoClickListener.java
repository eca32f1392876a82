/*
 * Click listener that ignores the clicked view and calls onCloseClick on its
 * ActivityHmDetailPhoto_ owner for every click.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class PhotoClickListener
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailPhoto_ owner;

	PhotoClickListener(ActivityHmDetailPhoto_ activityhmdetailphoto_)
	{
		owner = activityhmdetailphoto_;
	}

	public void onClick(View view)
	{
		owner.onCloseClick();
	}
}
