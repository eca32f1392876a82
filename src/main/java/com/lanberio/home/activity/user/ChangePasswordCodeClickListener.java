/*
 * Click listener that forwards every click, with its view, to the password activity's
 * onVerifyCodeClick and does nothing else.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ChangePasswordCodeClickListener implements View.OnClickListener {
    final ActivityUserChangePassword_ passwordActivity;

    ChangePasswordCodeClickListener(ActivityUserChangePassword_ passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public void onClick(View v) {
        this.passwordActivity.onVerifyCodeClick(v);
    }
}
