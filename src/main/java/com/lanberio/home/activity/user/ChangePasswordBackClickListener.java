/*
 * Click listener that forwards every click, with its view, to the password activity's
 * onCountryClick and does nothing else.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ChangePasswordBackClickListener implements View.OnClickListener {
    final ActivityUserChangePassword_ passwordActivity;

    ChangePasswordBackClickListener(ActivityUserChangePassword_ passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public void onClick(View v) {
        this.passwordActivity.onCountryClick(v);
    }
}
