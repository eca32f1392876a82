/*
 * Schedules ActivityCollectionMode_.access$4300 on the AndroidAnnotations background executor,
 * passing the task id, delay and serial key unchanged to the base task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class CollectionModeBackgroundTask extends BackgroundExecutor.Task {
    final ActivityCollectionMode_ activity;

    CollectionModeBackgroundTask(ActivityCollectionMode_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityCollectionMode_.access$4300(this.activity);
        }
        catch(Throwable e) {
            // Any Throwable, including an Error, is passed to the default uncaught exception
            // handler, so a failure on the worker thread is still reported.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
