/*
 * Click listener that forwards every click to selectHouseType3 on its ActivityHmDetailHouseType_
 * owner, passing the clicked view along unchanged.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HouseTypeBedBreakfastClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeBedBreakfastClick(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType3(view);
	}
}
