/*
 * Forwards a click on the login button to onLoginClick on the welcome activity.
 */
package com.lanberio.home.activity;

import android.view.View;

class WelcomeLoginListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		welcome.onLoginClick();
	}

	WelcomeLoginListener(ActivityWelcome_ welcome) {
		this.welcome = welcome;
	}

	final ActivityWelcome_ welcome;
}
