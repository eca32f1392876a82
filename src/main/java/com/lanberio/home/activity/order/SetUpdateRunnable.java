package com.lanberio.home.activity.order;

import com.lanberio.home.api.HouseApi;

/**
 * Runnable that passes two flag-and-HouseApi-response pairs to
 * ActivityOrderCalendarSetNoSelected_.superOnDataLoaded when run. The constructor takes both flags
 * before both responses, and run keeps that order, so callers must keep each flag paired with its
 * response.
 */
class SetUpdateRunnable implements Runnable {
	final ActivityOrderCalendarSetNoSelected_ activity;
	final boolean firstFlag;
	final HouseApi firstResponse;
	final boolean secondFlag;
	final HouseApi secondResponse;

	SetUpdateRunnable(ActivityOrderCalendarSetNoSelected_ activity, boolean firstFlag,
			boolean secondFlag, HouseApi firstResponse, HouseApi secondResponse) {
		this.activity = activity;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.firstResponse = firstResponse;
		this.secondResponse = secondResponse;
	}

	public void run() {
		ActivityOrderCalendarSetNoSelected_.superOnDataLoaded(this.activity, this.firstFlag, this.secondFlag, this.firstResponse, this.secondResponse);
	}
}
