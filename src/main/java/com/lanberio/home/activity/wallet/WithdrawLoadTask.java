/*
 * Background task for the AndroidAnnotations executor: when run it calls superWithdraw on the
 * withdraw activity, and any Throwable goes to the default uncaught-exception handler so it is
 * reported, not lost.
 */
package com.lanberio.home.activity.wallet;

import org.androidannotations.api.BackgroundExecutor;

class WithdrawLoadTask extends BackgroundExecutor.Task {
    final ActivityWalletWithdraw_ activity;
    
    WithdrawLoadTask(ActivityWalletWithdraw_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        try {
            activity.superWithdraw();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    
}
