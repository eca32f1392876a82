/*
 * Runnable that calls refreshHouseType on its ActivityHmDetailHouseType_ owner, on whichever
 * thread runs it.
 */
package com.lanberio.home.activity.house;

class HouseTypeRefreshTask implements Runnable {

	final ActivityHmDetailHouseType_ owner;

	HouseTypeRefreshTask(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void run()
	{
		owner.refreshHouseType();
	}
}
