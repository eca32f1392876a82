/*
 * Click listener that ignores the clicked view and calls showTypeList on its
 * ActivityHmDetailHouseType_ owner for every click.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HouseTypeMenuShowClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeMenuShowClick(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.showTypeList();
	}
}
