package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards any click to selectHouseType9, passing the clicked view unchanged.
 */
class HouseTypeClickI
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeClickI(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType9(view);
	}
}
