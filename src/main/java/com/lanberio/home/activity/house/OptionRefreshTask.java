package com.lanberio.home.activity.house;

/**
 * Runnable that calls refreshOption on its owner when run.
 */
class OptionRefreshTask implements Runnable {

	final ActivityHmDetailOption_ owner;

	OptionRefreshTask(ActivityHmDetailOption_ activityhmdetailoption_)
	{
		owner = activityhmdetailoption_;
	}

	public void run()
	{
		owner.refreshOption();
	}
}
