/*
 * Moves the splash screen on through navigateNext when the UpdateApi listener's onConfirm fires.
 */
package com.lanberio.home.activity;

import com.lanberio.home.api.UpdateApi;

class SplashCallback implements UpdateApi.UpdateListener {
	@Override
	public void onConfirm() {
		splash.navigateNext();
	}

	SplashCallback(ActivitySplash splash) {
		this.splash = splash;
	}

	final ActivitySplash splash;
}
