/*
 * A BackgroundExecutor task that runs ActivityMeUserInfoEdit_.access$6800 on the stored activity
 * and gives id, priority and tag to the base Task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class UserInfoBackgroundTask extends BackgroundExecutor.Task {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoBackgroundTask(ActivityMeUserInfoEdit_ activity, String id, int priority, String tag) {
        super(id, priority, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityMeUserInfoEdit_.access$6800(activity);
        } catch (Throwable e) {
            // Any Throwable is passed to the thread's default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
