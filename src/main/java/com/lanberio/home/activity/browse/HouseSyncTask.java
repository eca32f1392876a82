/*
 * BackgroundExecutor task that runs see_loadMessage on ActivityHouseDetails_. Any Throwable is
 * handed to the default uncaught-exception handler along with the current thread, instead of
 * escaping execute.
 */
package com.lanberio.home.activity.browse;

import org.androidannotations.api.BackgroundExecutor;

class HouseSyncTask extends BackgroundExecutor.Task {

    final ActivityHouseDetails_ details;

    HouseSyncTask(ActivityHouseDetails_ details, String id, int delay, String tag) {
        super(id, delay, tag);
        this.details = details;
    }

    @Override
    public void execute() {
        try {
            details.see_loadMessage();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
