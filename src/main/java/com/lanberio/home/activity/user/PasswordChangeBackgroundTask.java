/*
 * Background executor task that runs the change-password screen's reset request through
 * callSuperResetPassword; id, priority and serial go straight to the base Task.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class PasswordChangeBackgroundTask extends BackgroundExecutor.Task {
    final ActivityUserChangePassword_ activity;

    PasswordChangeBackgroundTask(ActivityUserChangePassword_ activity, String id, int priority, String serial) {
        super(id, priority, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityUserChangePassword_.callSuperResetPassword(activity);
        } catch (Throwable e) {
            // Any Throwable, Errors included, is passed to the default uncaught-exception handler
            // with the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
