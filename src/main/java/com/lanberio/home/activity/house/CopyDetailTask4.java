package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that publishes the house on the server off the UI thread.
 */
class CopyDetailTask4 extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailTask4(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.bgPublishHouseOnServer_();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
