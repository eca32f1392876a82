/*
 * Wraps each config change flag in a HomeDrawableUpdater posted to home.handler, so the icon
 * switch runs on the handler's thread, not the caller's.
 */
package com.lanberio.home.activity;

import com.lanberio.home.state.ConfigManager;

class HomeStateListener implements ConfigManager.ConfigListener {
	@Override
	public void onChanged(boolean flag) {
		home.handler.post(new HomeDrawableUpdater(this, flag));
	}

	HomeStateListener(ActivityHome home) {
		this.home = home;
	}

	final ActivityHome home;
}
