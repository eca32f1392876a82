/*
 * Runnable that calls accessRequestMapCenter for its ActivityHmDetailLocation_ owner each time it
 * runs.
 */
package com.lanberio.home.activity.house;

class LocationRefreshTask implements Runnable {

	final ActivityHmDetailLocation_ owner;

	LocationRefreshTask(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void run()
	{
		ActivityHmDetailLocation_.accessRequestMapCenter(owner);
	}
}
