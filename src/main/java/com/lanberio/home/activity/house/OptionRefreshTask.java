package com.lanberio.home.activity.house;

/**
 * Runnable that runs the superclass refreshOption of its owner.
 */
class OptionRefreshTask implements Runnable {

	final ActivityHmDetailOption_ owner;

	OptionRefreshTask(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void run()
	{
		ActivityHmDetailOption_.accessRefreshOption(owner);
	}
}
