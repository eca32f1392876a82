/*
 * A BackgroundExecutor task that keeps an Intent given at construction. On execute, it passes that
 * Intent, together with the activity, to ActivityMeUserInfoEdit_.access$5600. Id, priority and tag
 * go to the base Task.
 */
package com.lanberio.home.activity.me;

import android.content.Intent;

import org.androidannotations.api.BackgroundExecutor;

class UserInfoIntentTask extends BackgroundExecutor.Task {
    private final ActivityMeUserInfoEdit_ activity;
    private final Intent intent;

    UserInfoIntentTask(ActivityMeUserInfoEdit_ activity, String id, int priority, String tag, Intent intent) {
        super(id, priority, tag);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void execute() {
        try {
            ActivityMeUserInfoEdit_.access$5600(activity, intent);
        } catch (Throwable e) {
            // Any Throwable is sent to the thread's default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
