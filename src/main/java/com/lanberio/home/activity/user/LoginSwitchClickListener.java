/*
 * Click listener that ignores the clicked view and calls the login activity's
 * onForgotPasswordClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginSwitchClickListener implements
        android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginSwitchClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.onForgotPasswordClicked();
	}
}
