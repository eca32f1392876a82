/*
 * Schedules ActivityFeedBackText_.access$4300 with a captured title and content on the
 * AndroidAnnotations background executor. The task id, delay and serial key pass unchanged to the
 * base task.
 */
package com.lanberio.home.activity.me;

import org.androidannotations.api.BackgroundExecutor;

class FeedBackBackgroundTask extends BackgroundExecutor.Task {
    final ActivityFeedBackText_ activity;
    final String title;
    final String content;

    FeedBackBackgroundTask(ActivityFeedBackText_ activity, String id, int delay, String serial, String title, String content) {
        super(id, delay, serial);
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void execute() {
        try {
            ActivityFeedBackText_.access$4300(this.activity, this.title, this.content);
        }
        catch(Throwable e) {
            // Any Throwable, including an Error, goes to the default uncaught exception handler,
            // so a failed submission on the worker thread is reported rather than lost.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
