/*
 * BackgroundExecutor task that runs bgPublishHouseOnServer_ on the activity. The id, delay and
 * serial tag go to the Task constructor, and any Throwable is handed to the default uncaught
 * exception handler.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class CopyDetailPublishHouseTask extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailPublishHouseTask(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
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
