package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards any click to selectHouseType22, passing the clicked view unchanged.
 */
class HouseTypeClickV
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeClickV(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType22(view);
	}
}
