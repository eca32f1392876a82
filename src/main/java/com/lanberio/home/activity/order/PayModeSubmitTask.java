/*
 * Background task that runs submitPay of the pay mode activity on the annotations executor. Its
 * int argument goes to the superclass as given.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class PayModeSubmitTask extends BackgroundExecutor.Task {
    private final ActivitySelectePayMode_ owner;

    PayModeSubmitTask(ActivitySelectePayMode_ owner, String id, int period, String tag) {
        super(id, period, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            owner.submitPay();
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
