package com.lanberio.home.activity.house;

/**
 * Deferred call to refreshOnUiThread.
 */
class AboutRunnable1 implements Runnable {
	final ActivityHmDetailAbout_ activity;

	AboutRunnable1(ActivityHmDetailAbout_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshOnUiThread();
	}
}
