/*
 * Background executor task that runs superVerifyCredential on ActivityShareEditText_ with the
 * given text.
 */
package com.lanberio.home.activity.share;

import org.androidannotations.api.BackgroundExecutor;

class EditTextTask extends BackgroundExecutor.Task {

    final ActivityShareEditText_ target;
    final String text;

    EditTextTask(ActivityShareEditText_ target, String id, int count, String id2, String text_) {
        // The id, count and second id go straight to the base task; only the text is kept here.
        super(id, count, id2);
        this.target = target;
        text = text_;
    }

    @Override
    public void execute() {
        try {
            target.superVerifyCredential(text);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler so a failure is not lost in
            // the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
    
}
