/*
 * Background task, scheduled by id, delay and tag, that calls activity.loadPayPalInfo() and
 * forwards any throwable to the default uncaught-exception handler.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class PayPalTask extends BackgroundExecutor.Task {
    final ActivityPayPal_ activity;

    PayPalTask(ActivityPayPal_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadPayPalInfo();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
