/*
 * Click listener that forwards every click to selectHouseType9 on its ActivityHmDetailHouseType_
 * owner, passing the clicked view along unchanged.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HouseTypeCastleClick
	implements android.view.View.OnClickListener
{

	final ActivityHmDetailHouseType_ owner;

	HouseTypeCastleClick(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void onClick(View view)
	{
		owner.selectHouseType9(view);
	}
}
