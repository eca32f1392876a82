/*
 * Click listener that passes the clicked view to the activity's onGetCodeClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ResetPassword1GetCodeClickListener implements View.OnClickListener {
    final ActivityUserResetPassword1_ activity;

    ResetPassword1GetCodeClickListener(ActivityUserResetPassword1_ password1_) {
        activity = password1_;
    }

    @Override
    public void onClick(View view) {
        activity.onGetCodeClick(view);
    }
}
