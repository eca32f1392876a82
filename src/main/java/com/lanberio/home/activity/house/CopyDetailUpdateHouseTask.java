/*
 * BackgroundExecutor task whose execute calls bgfinish_ on the activity. The id, delay and serial
 * tag go to the Task constructor, and any Throwable is passed to the default uncaught exception
 * handler instead of escaping execute.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that updates the house on the server off the UI thread.
 */
class CopyDetailUpdateHouseTask extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailUpdateHouseTask(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.bgfinish_();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
