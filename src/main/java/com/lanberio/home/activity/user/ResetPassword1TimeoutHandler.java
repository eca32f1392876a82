/*
 * Logs out and closes the first reset-password screen when any message arrives, whatever its what
 * code. The base handling runs first.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;

class ResetPassword1TimeoutHandler extends Handler {
    final ActivityUserResetPassword1 activity;

    ResetPassword1TimeoutHandler(ActivityUserResetPassword1 password1) {
        super();
        activity = password1;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.doLogout();
        activity.finish();
    }
}
