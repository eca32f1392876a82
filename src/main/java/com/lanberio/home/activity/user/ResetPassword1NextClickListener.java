/*
 * Click listener that passes the clicked view to the activity's onNextClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ResetPassword1NextClickListener implements View.OnClickListener {
    final ActivityUserResetPassword1_ activity;

    ResetPassword1NextClickListener(ActivityUserResetPassword1_ password1_) {
        activity = password1_;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick(view);
    }
}
