package com.lanberio.home.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Stores the welcome threads from the background executor; failures go to the default uncaught
 * handler.
 */
class HomeRefreshTask extends BackgroundExecutor.Task {
    final ActivityHome_ activity;

    HomeRefreshTask(ActivityHome_ activity, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superInsertWelcomeMessages();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
