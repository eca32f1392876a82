/*
 * Holds a logout outcome and the UserApi that produced it. When run, it passes both to the
 * activity's logout-result method.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.api.UserApi;

class ResetPassword1ResponseRunnable implements Runnable {
    final ActivityUserResetPassword1_ activity;
    final boolean flag;
    final UserApi api;

    ResetPassword1ResponseRunnable(ActivityUserResetPassword1_ password1_, boolean flag, UserApi api) {
        activity = password1_;
        this.flag = flag;
        this.api = api;
    }

    @Override
    public void run() {
        ActivityUserResetPassword1_.callSuperOnLogoutResult(activity, flag, api);
    }
}
