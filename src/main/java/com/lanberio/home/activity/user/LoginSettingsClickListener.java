/*
 * Click listener that forwards the clicked view to the login activity's onLoginClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginSettingsClickListener implements
		android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginSettingsClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.onLoginClicked(view);
	}

}
