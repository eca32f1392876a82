/*
 * A BackgroundExecutor task that holds an int fixed at construction. On execute, it passes that
 * int, together with the activity, to ActivityMeSetting_.access$4800.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class SettingIntTask extends BackgroundExecutor.Task {
    private final ActivityMeSetting_ activity;
    private final int value;

    SettingIntTask(ActivityMeSetting_ activity, String id, int priority, String tag, int value) {
        super(id, priority, tag);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            ActivityMeSetting_.access$4800(activity, value);
        } catch (Throwable e) {
            // Any Throwable goes to the thread's default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
