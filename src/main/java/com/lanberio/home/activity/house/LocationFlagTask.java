/*
 * Runnable that holds one boolean fixed at construction and, on each run, passes it to
 * accessUpdateAddressText for its ActivityHmDetailLocation_ owner.
 */
package com.lanberio.home.activity.house;

class LocationFlagTask implements Runnable {

	final boolean flag;

	final ActivityHmDetailLocation_ owner;

	LocationFlagTask(ActivityHmDetailLocation_ activityhmdetaillocation_, boolean flag)
	{
		owner = activityhmdetaillocation_;
		this.flag = flag;
	}

	public void run()
	{
		ActivityHmDetailLocation_.accessUpdateAddressText(owner, flag);
	}
}
