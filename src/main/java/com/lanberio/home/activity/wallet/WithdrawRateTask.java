/*
 * Queued by ActivityWalletWithdraw_.loadExchangeRate with the chosen rate. On the executor thread
 * it calls superLoadExchangeRate, which fetches the wallet for that currency and posts the result
 * for display. Any Throwable is passed to the default uncaught exception handler.
 */
package com.lanberio.home.activity.wallet;

import com.lanberio.home.bean.BeanExchangeRate;

import org.androidannotations.api.BackgroundExecutor;

class WithdrawRateTask
    extends BackgroundExecutor.Task
{

    final ActivityWalletWithdraw_ activity;
    final BeanExchangeRate rate;

    WithdrawRateTask(ActivityWalletWithdraw_ activity, String id, int serial, String tag, BeanExchangeRate rate) {
        super(id, serial, tag);
        this.activity = activity;
        this.rate = rate;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadExchangeRate(rate);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
