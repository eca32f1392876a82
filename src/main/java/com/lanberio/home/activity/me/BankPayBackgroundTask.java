/*
 * Schedules ActivityBankPay_.access$4300 on the AndroidAnnotations background executor, passing
 * the task id, delay and serial key straight through to the base task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class BankPayBackgroundTask extends BackgroundExecutor.Task {
    final ActivityBankPay_ activity;

    BankPayBackgroundTask(ActivityBankPay_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityBankPay_.access$4300(this.activity);
        }
        catch(Throwable e) {
            // Any Throwable, including an Error, is handed to the default uncaught exception
            // handler, so it is reported instead of vanishing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
