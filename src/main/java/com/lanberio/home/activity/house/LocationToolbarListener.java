/*
 * Toolbar callback that reacts only to the right text button by calling onLocateClick on its
 * owner; back returns false, and the right image button and retry do nothing.
 */
package com.lanberio.home.activity.house;

import com.lanberio.home.activity.base.BaseLayout;

class LocationToolbarListener
	implements BaseLayout.BaseLayoutCallback
{

	final ActivityHmDetailLocation owner;

	LocationToolbarListener(ActivityHmDetailLocation activityhmdetaillocation)
	{
		owner = activityhmdetaillocation;
	}

	public boolean onBackClick(android.view.View v)
	{
		return false;
	}

	public void onClickRightImageButton(android.view.View v)
	{
	}

	public void onClickRightTextButton(android.view.View v)
	{
		owner.onLocateClick(v);
	}

	public void onReTry(android.view.View tag)
	{
	}
}
