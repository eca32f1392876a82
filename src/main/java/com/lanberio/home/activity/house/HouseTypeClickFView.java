package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards any click to selectHouseType6, passing the clicked view unchanged.
 */
class HouseTypeClickFView
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeClickFView(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType6(view);
	}
}
