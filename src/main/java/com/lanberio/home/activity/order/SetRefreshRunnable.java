package com.lanberio.home.activity.order;

/**
 * Runnable that passes two result flags to ActivityOrderCalendarSetNoSelected_.superOnSetResult
 * when run, in the same order the constructor received them.
 */
class SetRefreshRunnable implements Runnable {
	final ActivityOrderCalendarSetNoSelected_ activity;
	final boolean firstFlag;
	final boolean secondFlag;

	SetRefreshRunnable(ActivityOrderCalendarSetNoSelected_ activity, boolean firstFlag,
			boolean secondFlag) {
		this.activity = activity;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
	}

	public void run() {
		ActivityOrderCalendarSetNoSelected_.superOnSetResult(this.activity, this.firstFlag, this.secondFlag);
	}
}
