/*
 * Click listener that passes the clicked view to the activity's onConfirmClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ResetPassword2ViewClickListener implements View.OnClickListener {
    final ActivityUserResetPassword2_ activity;

    ResetPassword2ViewClickListener(ActivityUserResetPassword2_ password2_) {
        activity = password2_;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
