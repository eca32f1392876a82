/*
 * Runnable that carries one reset outcome, a success flag plus the UserApi that produced it, and
 * delivers both to callSuperOnResetResult on whichever thread runs it.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.api.UserApi;

class PasswordChangeResultTask implements Runnable {
    final ActivityUserChangePassword_ activity;
    final boolean success;
    final UserApi response;

    PasswordChangeResultTask(ActivityUserChangePassword_ activity, boolean success, UserApi response) {
        this.activity = activity;
        this.success = success;
        this.response = response;
    }

    @Override
    public void run() {
        ActivityUserChangePassword_.callSuperOnResetResult(activity, this.success, this.response);
    }
}
