package com.lanberio.home.activity.user;

import android.view.View;

/**
 * Forwards clicks to onCountryCodeClicked.
 */
class LoginOtherClickListener2 implements View.OnClickListener {
    final ActivityUserLogin_ loginActivity;

    LoginOtherClickListener2(ActivityUserLogin_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.onCountryCodeClicked(v);
    }
}
