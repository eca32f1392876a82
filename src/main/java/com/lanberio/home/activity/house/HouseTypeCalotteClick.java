/*
 * Click listener that forwards every click to selectHouseType15 on its ActivityHmDetailHouseType_
 * owner, passing the clicked view along unchanged.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HouseTypeCalotteClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeCalotteClick(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType15(view);
	}
}
