/*
 * Runnable that calls onSaveClick on its ActivityHmDetailAbout_, taking the same path as a tap
 * handled by AboutSaveClick.
 */
package com.lanberio.home.activity.house;

/**
 * Deferred call to onSaveClick.
 */
class AboutSaveRunnable implements Runnable {
	final ActivityHmDetailAbout_ activity;

	AboutSaveRunnable(ActivityHmDetailAbout_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onSaveClick();
	}
}
