/*
 * Task for ActivityCopyHouse_ whose execute wraps loadHouses in a catch of every Throwable. A
 * caught error is reported to the default uncaught exception handler for the current thread rather
 * than escaping execute.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * BackgroundExecutor task that starts loadHouses under the given id, delay and serial
 * tag.
 */
class CopyHouseBackgroundTask extends BackgroundExecutor.Task {
    final ActivityCopyHouse_ activity;

    CopyHouseBackgroundTask(ActivityCopyHouse_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadHouses();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
