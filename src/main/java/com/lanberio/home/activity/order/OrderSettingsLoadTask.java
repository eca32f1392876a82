/*
 * Background task that runs loadExtrasFromIntent of the settings activity on the annotations
 * executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class OrderSettingsLoadTask extends BackgroundExecutor.Task {
    private final ActivityOrderSettings_ settings;

    OrderSettingsLoadTask(ActivityOrderSettings_ settings, String id, int priority, String tag) {
        super(id, priority, tag);
        this.settings = settings;
    }

    @Override
    public void execute() {
        try {
            settings.loadExtrasFromIntent();
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
