/*
 * BackgroundExecutor task that runs bgLoadHouseRemote_ on the activity. The id, delay and serial
 * tag go to Task, and any Throwable thrown is passed to the default uncaught exception handler.
 */
package com.lanberio.home.activity.house;

import org.androidannotations.api.BackgroundExecutor;

class CopyDetailLoadHouseTask extends BackgroundExecutor.Task {
    final ActivityHmCopyDetail_ activity;

    CopyDetailLoadHouseTask(ActivityHmCopyDetail_ activity, String id, int delay, String mostSimilarTag) {
        super(id, delay, mostSimilarTag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.bgLoadHouseRemote_();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
