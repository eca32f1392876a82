/*
 * Click listener that ignores the clicked view and calls the login activity's clearPassword.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginRecoverClickListener implements
        android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginRecoverClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
    public void onClick(View view) {
		login.clearPassword();
    }
}
