/*
 * Holds a send-code outcome and the UserApi that produced it. When run, it passes both to the
 * activity's send-verify result method.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.api.UserApi;

class ResetPassword2ResultRunnable implements Runnable {
    final ActivityUserResetPassword2_ activity;
    final boolean flag;
    final UserApi api;

    ResetPassword2ResultRunnable(ActivityUserResetPassword2_ password2_, boolean flag, UserApi api) {
        activity = password2_;
        this.flag = flag;
        this.api = api;
    }

    @Override
    public void run() {
        ActivityUserResetPassword2_.callSuperOnSendVerifyResult(activity, flag, api);
    }
}
