/*
 * Click listener that ignores the clicked view and calls the login activity's
 * onPasswordLoginClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginMainClickListener implements android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginMainClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
    	login.onPasswordLoginClicked();
    }
}
