/*
 * Click listener that forwards the clicked view to the login activity's onWeChatLoginClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginSignUpClickListener implements
android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginSignUpClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.onWeChatLoginClicked(view);
	}
}
