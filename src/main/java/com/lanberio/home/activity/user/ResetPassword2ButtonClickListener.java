/*
 * Click listener that passes the clicked view to the activity's onRetrieveClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ResetPassword2ButtonClickListener implements View.OnClickListener {
    final ActivityUserResetPassword2_ activity;

    ResetPassword2ButtonClickListener(ActivityUserResetPassword2_ password2_) {
        activity = password2_;
    }

    @Override
    public void onClick(View view) {
        activity.onRetrieveClick(view);
    }
}
