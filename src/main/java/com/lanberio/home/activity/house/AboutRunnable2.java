package com.lanberio.home.activity.house;

/**
 * Deferred call to save_.
 */
class AboutRunnable2 implements Runnable {
	final ActivityHmDetailAbout_ activity;

	AboutRunnable2(ActivityHmDetailAbout_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.save_();
	}
}
