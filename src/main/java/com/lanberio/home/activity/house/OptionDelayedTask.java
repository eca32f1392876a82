package com.lanberio.home.activity.house;

/**
 * Runnable that runs the superclass showOptions of its owner.
 */
class OptionDelayedTask implements Runnable {

	final ActivityHmDetailOption_ owner;

	OptionDelayedTask(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void run()
	{
		ActivityHmDetailOption_.accessShowOptions(owner);
	}
}
