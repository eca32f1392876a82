/*
 * Background task that runs the activity's send-verification-code call on the AndroidAnnotations
 * executor. Any Throwable it throws is passed to the default uncaught-exception handler for the
 * current thread.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class ResetPassword2BackgroundTask extends BackgroundExecutor.Task {
    final ActivityUserResetPassword2_ activity;

    ResetPassword2BackgroundTask(ActivityUserResetPassword2_ password2_, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        activity = password2_;
    }

    @Override
    public void execute() {
        try {
            ActivityUserResetPassword2_.callSuperSendVerifyCode(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
