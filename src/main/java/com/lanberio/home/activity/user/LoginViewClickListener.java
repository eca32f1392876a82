/*
 * Click listener that forwards each click, with its view, to the login screen's onSendCodeClicked.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginViewClickListener implements View.OnClickListener {
    final ActivityUserLogin_ loginActivity;

    LoginViewClickListener(ActivityUserLogin_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.onSendCodeClicked(v);
    }
}
