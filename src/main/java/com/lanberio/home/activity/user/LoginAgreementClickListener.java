/*
 * Click listener that forwards every click, with its view, to the login activity's onCloseClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginAgreementClickListener implements
        android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginAgreementClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.onCloseClicked(view);
	}
}
