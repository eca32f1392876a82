/*
 * Click listener that calls the login screen's onRegisterClicked on any click, without passing the
 * clicked view.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final ActivityUserLogin_ loginActivity;

    LoginButtonClickListener(ActivityUserLogin_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.onRegisterClicked();
    }
}
