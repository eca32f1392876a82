/*
 * Runnable that holds a latitude and a longitude fixed at construction and, on each run, passes
 * both to accessShowMapLocation for its ActivityHmDetailLocation_ owner.
 */
package com.lanberio.home.activity.house;

class LocationCoordinatesTask implements Runnable {

	final double latitude;

	final double longitude;

	final ActivityHmDetailLocation_ owner;

	LocationCoordinatesTask(ActivityHmDetailLocation_ activityhmdetaillocation_, double latitude, double longitude)
	{
		owner = activityhmdetaillocation_;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void run()
	{
		ActivityHmDetailLocation_.accessShowMapLocation(owner, latitude, longitude);
	}
}
