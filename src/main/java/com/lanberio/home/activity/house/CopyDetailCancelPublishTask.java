/*
 * BackgroundExecutor task that runs bgUnpublishHouseOnServer_ on the activity. The id, delay and
 * serial tag go to the Task constructor, and any Throwable is handed to the default uncaught
 * exception handler.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class CopyDetailCancelPublishTask extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailCancelPublishTask(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.bgUnpublishHouseOnServer_();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
