/*
 * Background task, scheduled by id, delay and tag, that calls activity.refreshZmxyStatus() and
 * hands any throwable, errors included, to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class ZmxyRefreshTask extends BackgroundExecutor.Task {
    final ActivityZmxyCertification_ activity;

    ZmxyRefreshTask(ActivityZmxyCertification_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.refreshZmxyStatus();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
