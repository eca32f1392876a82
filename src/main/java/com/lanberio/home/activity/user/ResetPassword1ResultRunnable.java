/*
 * Holds a reset outcome and the UserApi that produced it. When run, it passes both to the
 * activity's reset-result method.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.api.UserApi;

class ResetPassword1ResultRunnable implements Runnable {
    final ActivityUserResetPassword1_ activity;
    final boolean flag;
    final UserApi api;

    ResetPassword1ResultRunnable(ActivityUserResetPassword1_ password1_, boolean flag, UserApi api) {
        activity = password1_;
        this.flag = flag;
        this.api = api;
    }

    @Override
    public void run() {
        ActivityUserResetPassword1_.callSuperOnResetResult(activity, flag, api);
    }
}
