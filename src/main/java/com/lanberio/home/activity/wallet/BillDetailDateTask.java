/*
 * Background task that carries a date and, when run, calls the bill detail activity's
 * superLoadDetail with it. Any Throwable is passed to the default uncaught exception handler
 * instead of stopping inside the executor.
 */
package com.lanberio.home.activity.wallet;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;

class BillDetailDateTask
    extends BackgroundExecutor.Task
{

    final ActivityWalletBillDetail_ activity;
    final Date date;

    BillDetailDateTask(ActivityWalletBillDetail_ activity, String id, int serial, String tag, Date date) {
        super(id, serial, tag);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadDetail(date);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
