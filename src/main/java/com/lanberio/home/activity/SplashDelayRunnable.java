/*
 * Calls fetchUpdate on the splash activity when run; on ActivitySplash_ that dispatches to a
 * background thread.
 */
package com.lanberio.home.activity;

class SplashDelayRunnable implements Runnable {

	@Override
	public void run() {
		splash.fetchUpdate();
	}

	SplashDelayRunnable(ActivitySplash splash) {
		this.splash = splash;
	}

	final ActivitySplash splash;
}
