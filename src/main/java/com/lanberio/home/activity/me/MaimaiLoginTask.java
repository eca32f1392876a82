/*
 * Background task, scheduled by id, delay and tag, that runs
 * MaimaiLoginActivity_.callSuperBindInBackground for the activity and hands any throwable to the
 * default uncaught-exception handler.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class MaimaiLoginTask extends BackgroundExecutor.Task {
    final MaimaiLoginActivity_ activity;

    MaimaiLoginTask(MaimaiLoginActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MaimaiLoginActivity_.callSuperBindInBackground(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
