/*
 * A task for the AndroidAnnotations BackgroundExecutor that runs the date fragment's
 * loadCalendarData under the given id, priority and group.
 */
package com.lanberio.home.activity.browse.fragment;

import org.androidannotations.api.BackgroundExecutor;

class DateFilterExecutorTask extends BackgroundExecutor.Task {
    final HouseFilterDateFragment_ host;

    DateFilterExecutorTask(HouseFilterDateFragment_ fragment_, String id, int priority, String group) {
        super(id, priority, group);
        host = fragment_;
    }

    @Override
    public void execute() {
        try {
            host.loadCalendarData();
        } catch (Throwable throwable) {
            // Any throwable goes to the default uncaught-exception handler, so it is reported as a
            // crash instead of being lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
