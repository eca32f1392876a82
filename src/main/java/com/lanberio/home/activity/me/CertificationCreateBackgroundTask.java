/*
 * Schedules ActivityMeCertificationCreate_.access$4300 on the AndroidAnnotations background
 * executor, with the task id, delay and serial key passed unchanged to the base task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class CertificationCreateBackgroundTask extends BackgroundExecutor.Task {
    final ActivityMeCertificationCreate_ activity;

    CertificationCreateBackgroundTask(ActivityMeCertificationCreate_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityMeCertificationCreate_.access$4300(this.activity);
        }
        catch(Throwable e) {
            // Any Throwable, including an Error, goes to the default uncaught exception handler,
            // so a failure on the worker thread is reported rather than lost.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
