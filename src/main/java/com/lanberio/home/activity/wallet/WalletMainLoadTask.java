/*
 * Background task that calls the wallet main activity's superRequestWallet. Any Throwable goes to
 * the default uncaught exception handler instead of being swallowed by the executor.
 */
package com.lanberio.home.activity.wallet;

import org.androidannotations.api.BackgroundExecutor;

class WalletMainLoadTask
    extends BackgroundExecutor.Task
{

    final ActivityWalletMain_ activity;

    WalletMainLoadTask(ActivityWalletMain_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superRequestWallet();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
