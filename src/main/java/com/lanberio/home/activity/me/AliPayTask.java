/*
 * Runs activity.loadAliPayInfo() as a background task scheduled under the given id, delay and tag,
 * passing any throwable, errors included, to the thread's default uncaught-exception handler.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class AliPayTask extends BackgroundExecutor.Task {
    final ActivityAliPay_ activity;

    AliPayTask(ActivityAliPay_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadAliPayInfo();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
