/*
 * Click listener that clears the login screen's phone field through clearPhone; the clicked view
 * is not used.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {
    final ActivityUserLogin_ loginActivity;

    LoginActionClickListener(ActivityUserLogin_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.clearPhone();
    }
}
