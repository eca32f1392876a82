/*
 * Background task that calls the bill activity's superRequestBillList. Any Throwable goes to the
 * default uncaught exception handler instead of being lost inside the executor.
 */
package com.lanberio.home.activity.wallet;

import org.androidannotations.api.BackgroundExecutor;

class BillLoadTask
    extends BackgroundExecutor.Task
{

    final ActivityWalletBill_ activity;

    BillLoadTask(ActivityWalletBill_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superRequestBillList();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
