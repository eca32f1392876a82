package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the custom screen's save; the three leading arguments go unchanged
 * to BackgroundExecutor.Task.
 */
class UnsubscribeCustomTask extends BackgroundExecutor.Task {
    final ActivityHmUnsubscribeCustom_ custom;

    UnsubscribeCustomTask(ActivityHmUnsubscribeCustom_ activity,
                          String string, int priority, String string1) {
        super(string, priority, string1);
        custom = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityHmUnsubscribeCustom_.accessSaveInBackground(custom);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }

    }
}
