/*
 * Runnable that calls refreshHouseTypeLater on its ActivityHmDetailHouseType_ owner, on whichever
 * thread runs it.
 */
package com.lanberio.home.activity.house;

class HouseTypeDelayedTask implements Runnable {

	final ActivityHmDetailHouseType_ owner;

	HouseTypeDelayedTask(ActivityHmDetailHouseType_ activityhmdetailhousetype_)
	{
		owner = activityhmdetailhousetype_;
	}

	public void run()
	{
		owner.refreshHouseTypeLater();
	}
}
