/*
 * Dialog click listener with an empty body, so pressing its button runs no action of its own.
 */
package com.lanberio.home.activity.user;

import android.content.DialogInterface;

class ResetPassword1NoopClickListener implements DialogInterface.OnClickListener {
    final ActivityUserResetPassword1 activity;

    ResetPassword1NoopClickListener(ActivityUserResetPassword1 password1) {
        activity = password1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
