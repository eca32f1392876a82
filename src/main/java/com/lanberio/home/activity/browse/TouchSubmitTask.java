/*
 * BackgroundExecutor task that passes its key, value and extra strings to submitFactAndPrice on
 * ActivityBrowseTouch_. Any Throwable is routed to the current thread's default uncaught-exception
 * handler rather than escaping execute.
 */
package com.lanberio.home.activity.browse;

import org.androidannotations.api.BackgroundExecutor;

class TouchSubmitTask extends BackgroundExecutor.Task {

    final ActivityBrowseTouch_ touch;
    final String key;
    final String value;
    final String extra;

    TouchSubmitTask(ActivityBrowseTouch_ touch, String id, int delay, String tag, String key, String value, String extra) {
        super(id, delay, tag);
        this.touch = touch;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void execute() {
        try {
            touch.submitFactAndPrice(key, value, extra);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
