/*
 * Click listener that forwards the clicked view to the login activity's onSelectCountryClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginHelpClickListener implements android.view.View.OnClickListener {
	final ActivityUserLogin_ login;

	LoginHelpClickListener(ActivityUserLogin_ login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {
		login.onSelectCountryClicked(view);
	}
}
