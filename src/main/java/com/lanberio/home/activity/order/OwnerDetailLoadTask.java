/*
 * Background task that runs loadOrder of the owner detail activity on the annotations executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class OwnerDetailLoadTask extends BackgroundExecutor.Task {
    private final ActivityOrderOwnerDetail_ owner;

    OwnerDetailLoadTask(ActivityOrderOwnerDetail_ owner, String id, int priority, String tag) {
        super(id, priority, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            owner.loadOrder();
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
