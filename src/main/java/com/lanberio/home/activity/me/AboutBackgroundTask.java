/*
 * A BackgroundExecutor task that runs ActivityMeSettingAbout_.access$4300 on the stored activity
 * and passes id, priority and tag to the base Task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class AboutBackgroundTask extends BackgroundExecutor.Task {
    private final ActivityMeSettingAbout_ activity;

    AboutBackgroundTask(ActivityMeSettingAbout_ activity, String id, int priority, String tag) {
        super(id, priority, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            ActivityMeSettingAbout_.access$4300(activity);
        } catch (Throwable e) {
            // Any Throwable is handed to the thread's default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
