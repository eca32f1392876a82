/*
 * Click listener that forwards every click, with its view, to the password activity's
 * onSubmitClick and does nothing else.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ChangePasswordSubmitClickListener implements View.OnClickListener {
    final ActivityUserChangePassword_ passwordActivity;

    ChangePasswordSubmitClickListener(ActivityUserChangePassword_ passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public void onClick(View v) {
        this.passwordActivity.onSubmitClick(v);
    }
}
