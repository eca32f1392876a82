/*
 * BackgroundExecutor task that saves one chat message with its sent time by calling
 * see_saveMessage on ActivityBrowseTouch_. Any Throwable goes to the default uncaught-exception
 * handler along with the running thread.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.bean.BeanChatMsg;

import org.androidannotations.api.BackgroundExecutor;

class TouchSaveMessageTask extends BackgroundExecutor.Task {

    final ActivityBrowseTouch_ touch;
    final BeanChatMsg message;
    /**
     * The sent time is captured at construction and passed through unchanged, separate from when
     * the task actually executes.
     */
    final long sentTime;

    TouchSaveMessageTask(ActivityBrowseTouch_ touch, String id, int delay, String tag, BeanChatMsg message, long sentTime) {
        super(id, delay, tag);
        this.touch = touch;
        this.message = message;
        this.sentTime = sentTime;
    }

    @Override
    public void execute() {
        try {
            touch.see_saveMessage(message, sentTime);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
