/*
 * Background task that runs the share activity's loadShareData on the annotations executor.
 */
package com.lanberio.home.activity.order;

import org.androidannotations.api.BackgroundExecutor;

class CommentShareLoadTask extends BackgroundExecutor.Task {
    private final ActivityCommentShare_ owner;

    CommentShareLoadTask(ActivityCommentShare_ owner, String id, int priority, String tag) {
        super(id, priority, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            owner.loadShareData();
        } catch (Throwable throwable) {
            // execute declares no checked exceptions, so any throwable goes to the default
            // uncaught-exception handler instead of being rethrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
