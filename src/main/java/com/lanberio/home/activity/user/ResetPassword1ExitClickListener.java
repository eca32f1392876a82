/*
 * Dialog click listener that logs out, removes any pending message 998 so it is not delivered
 * after the screen closes, and finishes the activity.
 */
package com.lanberio.home.activity.user;

import android.content.DialogInterface;

class ResetPassword1ExitClickListener implements DialogInterface.OnClickListener {
    final ActivityUserResetPassword1 activity;

    ResetPassword1ExitClickListener(ActivityUserResetPassword1 password1) {
        activity = password1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.doLogout();
        activity.handler.removeMessages(998);
        activity.finish();
    }
}
