/*
 * Click listener that passes the clicked view to the activity's showCallDialog.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class ResetPassword1CallDialogClickListener implements View.OnClickListener {
    final ActivityUserResetPassword1_ activity;

    ResetPassword1CallDialogClickListener(ActivityUserResetPassword1_ password1_) {
        activity = password1_;
    }

    @Override
    public void onClick(View view) {
        activity.showCallDialog(view);
    }
}
