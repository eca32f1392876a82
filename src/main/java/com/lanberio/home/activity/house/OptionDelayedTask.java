package com.lanberio.home.activity.house;

/**
 * Runnable that calls showOptions on its owner when run.
 */
class OptionDelayedTask implements Runnable {

	final ActivityHmDetailOption_ owner;

	OptionDelayedTask(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void run()
	{
		owner.showOptions();
	}
}
