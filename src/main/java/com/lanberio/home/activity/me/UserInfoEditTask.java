/*
 * Background task, scheduled by id, delay and tag, that passes the stored code to
 * ActivityMeUserInfoEdit_.callSuperSaveField for the activity; any throwable goes to the default
 * uncaught-exception handler.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class UserInfoEditTask extends BackgroundExecutor.Task {
    final ActivityMeUserInfoEdit_ activity;
    final int code;

    UserInfoEditTask(ActivityMeUserInfoEdit_ activity, String id, int delay, String tag, int code) {
        super(id, delay, tag);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void execute() {
        try {
            ActivityMeUserInfoEdit_.callSuperSaveField(activity, code);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
