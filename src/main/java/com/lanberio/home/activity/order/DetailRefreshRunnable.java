package com.lanberio.home.activity.order;

import com.lanberio.home.api.HouseApi;

/**
 * Runnable that passes two flag-and-HouseApi-response pairs to
 * ActivityOrderCalendarDetail_.superOnDayInfoLoaded when run. The constructor takes both flags
 * before both responses, and run passes them on in that same order, so callers must keep each flag
 * paired with its response.
 */
class DetailRefreshRunnable implements Runnable {
	final ActivityOrderCalendarDetail_ activity;
	final boolean firstFlag;
	final HouseApi firstResponse;
	final boolean secondFlag;
	final HouseApi secondResponse;

	DetailRefreshRunnable(ActivityOrderCalendarDetail_ activity, boolean firstFlag,
			boolean secondFlag, HouseApi firstResponse, HouseApi secondResponse) {
		this.activity = activity;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.firstResponse = firstResponse;
		this.secondResponse = secondResponse;
	}

	public void run() {
		ActivityOrderCalendarDetail_.superOnDayInfoLoaded(this.activity, this.firstFlag, this.secondFlag, this.firstResponse, this.secondResponse);
	}
}
