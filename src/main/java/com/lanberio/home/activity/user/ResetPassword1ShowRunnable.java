/*
 * Holds a verification-code outcome and its message text. When run, it passes both to the
 * activity's verify-code result method.
 */
package com.lanberio.home.activity.user;

class ResetPassword1ShowRunnable implements Runnable {
    final ActivityUserResetPassword1_ activity;
    final boolean flag;
    final String message;

    ResetPassword1ShowRunnable(ActivityUserResetPassword1_ password1_, boolean flag, String message) {
        activity = password1_;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityUserResetPassword1_.callSuperOnVerifyCodeResult(activity, flag, message);
    }
}
