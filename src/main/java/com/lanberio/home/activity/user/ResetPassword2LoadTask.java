/*
 * Background task that runs the activity's password reset on the AndroidAnnotations executor. Any
 * Throwable is passed to the default uncaught-exception handler for the current thread.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class ResetPassword2LoadTask extends BackgroundExecutor.Task {
    final ActivityUserResetPassword2_ activity;

    ResetPassword2LoadTask(ActivityUserResetPassword2_ password2_, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        activity = password2_;
    }

    @Override
    public void execute() {
        try {
            ActivityUserResetPassword2_.callSuperResetPassword(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
