package com.lanberio.home.activity.house;

/**
 * Deferred call to onSaveClick.
 */
class AboutRunnable2 implements Runnable {
	final ActivityHmDetailAbout_ activity;

	AboutRunnable2(ActivityHmDetailAbout_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onSaveClick();
	}
}
