/*
 * Runnable that calls loadExtras on the ActivityHmDetailAmenities_ it was built with, on whatever
 * thread runs it.
 */
package com.lanberio.home.activity.house;

class AmenitiesRefreshTask implements Runnable {

	final ActivityHmDetailAmenities_ owner;

	AmenitiesRefreshTask(ActivityHmDetailAmenities_ activityhmdetailamenities_)
	{
		owner = activityhmdetailamenities_;
	}

	public void run()
	{
		owner.loadExtras();
	}
}
