package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that saves the copied house as a new house off the UI thread.
 */
class CopyDetailSaveHouseTask extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailSaveHouseTask(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.bgSyncHouse();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
