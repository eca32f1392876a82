/*
 * Runnable that stores a boolean flag and an index at construction and, on each run, passes both
 * to accessOnSetMainResult for its ActivityHmDetailPhoto_ owner.
 */
package com.lanberio.home.activity.house;

class PhotoRefreshTask implements Runnable {

	final boolean flag;

	final int index;

	final ActivityHmDetailPhoto_ owner;

	PhotoRefreshTask(ActivityHmDetailPhoto_ activityhmdetailphoto_, boolean flag, int index)
	{
		owner = activityhmdetailphoto_;
		this.flag = flag;
		this.index = index;
	}

	public void run()
	{
		ActivityHmDetailPhoto_.accessOnSetMainResult(owner, flag, index);
	}
}
