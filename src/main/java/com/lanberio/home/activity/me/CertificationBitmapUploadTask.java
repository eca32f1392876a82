/*
 * A BackgroundExecutor task that holds a Bitmap given at construction. On execute, it passes that
 * bitmap, together with the activity, to ActivityMeCertificationV2_.access$4300. Id, priority and
 * tag go to the base Task.
 */
package com.lanberio.home.activity.me;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor;

class CertificationBitmapUploadTask extends BackgroundExecutor.Task {
    private final ActivityMeCertificationV2_ activity;
    private final Bitmap bitmap;

    CertificationBitmapUploadTask(ActivityMeCertificationV2_ activity, String id, int priority, String tag, Bitmap bitmap) {
        super(id, priority, tag);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void execute() {
        try {
            ActivityMeCertificationV2_.access$4300(activity, bitmap);
        } catch (Throwable e) {
            // Any Throwable is routed to the thread's default uncaught exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
