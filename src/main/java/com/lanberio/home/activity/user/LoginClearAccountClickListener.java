/*
 * Click listener that ignores the clicked view and calls the login activity's clearAccount.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginClearAccountClickListener implements
        android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginClearAccountClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.clearAccount();
	}
}
