/*
 * Executor task that calls superLoadCurrencyList on the withdraw activity when the executor runs
 * it; the constructor arguments go to BackgroundExecutor.Task unchanged, and any Throwable goes to
 * the default uncaught-exception handler.
 */
package com.lanberio.home.activity.wallet;

import org.androidannotations.api.BackgroundExecutor;

class WithdrawRefreshTask extends BackgroundExecutor.Task {
    final ActivityWalletWithdraw_ activity;
    WithdrawRefreshTask(ActivityWalletWithdraw_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        try {
            activity.superLoadCurrencyList();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
