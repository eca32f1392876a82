/*
 * Runnable that calls accessSaveHouseAddress for its ActivityHmDetailLocation_ owner each time it
 * runs.
 */
package com.lanberio.home.activity.house;

class LocationRetryTask implements Runnable {

	final ActivityHmDetailLocation_ owner;

	LocationRetryTask(ActivityHmDetailLocation_ activityhmdetaillocation_)
	{
		owner = activityhmdetaillocation_;
	}

	public void run()
	{
		ActivityHmDetailLocation_.accessSaveHouseAddress(owner);
	}
}
