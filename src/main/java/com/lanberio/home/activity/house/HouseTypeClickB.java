package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards any click to selectHouseType2, passing the clicked view unchanged.
 */
class HouseTypeClickB
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeClickB(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType2(view);
	}
}
