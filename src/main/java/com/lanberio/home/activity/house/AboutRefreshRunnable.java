/*
 * Runnable that holds one ActivityHmDetailAbout_ and calls its refreshOnUiThread on whichever
 * thread runs it.
 */
package com.lanberio.home.activity.house;

/**
 * Deferred call to refreshOnUiThread.
 */
class AboutRefreshRunnable implements Runnable {
	final ActivityHmDetailAbout_ activity;

	AboutRefreshRunnable(ActivityHmDetailAbout_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshOnUiThread();
	}
}
