/*
 * Background task that runs loadPayMode of the pay mode activity on the annotations executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class PayModeLoadTask extends BackgroundExecutor.Task {
    private final ActivitySelectePayMode_ owner;

    PayModeLoadTask(ActivitySelectePayMode_ owner, String id, int priority, String tag) {
        super(id, priority, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            owner.loadPayMode();
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
