/*
 * Background task that adds a photo from the stored Uri through the static accessAddPhotoFromUri.
 * The three leading constructor arguments go unchanged to BackgroundExecutor.Task.
 */
package com.lanberio.home.activity.house;

import android.net.Uri;

import org.androidannotations.api.BackgroundExecutor;

class HousePhotoUploadTask extends BackgroundExecutor.Task {
    final ActivityHmHousePhoto_ photo;
    final Uri uri;

    HousePhotoUploadTask(ActivityHmHousePhoto_ activity, String s, int i, String s1, Uri uri1) {
        super(s, i, s1);
        photo = activity;
        uri = uri1;
    }

    @Override
    public void execute() {
        try {
            ActivityHmHousePhoto_.accessAddPhotoFromUri(photo, uri);
        } catch (Throwable throwable) {
            // Any Throwable goes to the default uncaught-exception handler, as if it had been
            // thrown uncaught on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
