/*
 * Background task that saves a weekend price captured at construction by passing it to
 * superSavePrice of the weekend price activity on the annotations executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class WeekendPriceLoadTask extends BackgroundExecutor.Task {
    private final ActivityWeekendPrice_ owner;
    private final int price;

    WeekendPriceLoadTask(ActivityWeekendPrice_ owner, String id, int priority, String tag, int price) {
        super(id, priority, tag);
        this.owner = owner;
        this.price = price;
    }

    @Override
    public void execute() {
        try {
            owner.superSavePrice(price);
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
