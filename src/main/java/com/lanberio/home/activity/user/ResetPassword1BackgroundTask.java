/*
 * Background task that runs the activity's verification-code request on the AndroidAnnotations
 * executor. Any Throwable it throws is passed to the default uncaught-exception handler for the
 * current thread.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class ResetPassword1BackgroundTask extends BackgroundExecutor.Task {
    final ActivityUserResetPassword1_ activity;

    ResetPassword1BackgroundTask(ActivityUserResetPassword1_ password1_, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        activity = password1_;
    }

    @Override
    public void execute() {
        try {
            ActivityUserResetPassword1_.callSuperRequestVerifyCode(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
