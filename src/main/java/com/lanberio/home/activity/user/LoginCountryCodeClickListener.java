/*
 * Click listener that hands each click, with its view, to the login screen's onCountryCodeClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginCountryCodeClickListener implements View.OnClickListener {
    final ActivityUserLogin_ loginActivity;

    LoginCountryCodeClickListener(ActivityUserLogin_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.onCountryCodeClicked(v);
    }
}
