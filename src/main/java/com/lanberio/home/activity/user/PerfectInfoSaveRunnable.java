/*
 * Submits the profile value for the activity's userId off the main thread and posts message 120 on
 * success, or 130 with the API's error text on failure.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class PerfectInfoSaveRunnable implements Runnable {
    final ActivityPerfectInformation activity;
    final String value;

    PerfectInfoSaveRunnable(ActivityPerfectInformation activityperfectinformation, String s) {
        activity = activityperfectinformation;
        value = s;
    }

    @Override
    public void run() {
        UserApi userapi = new UserApi();
        if (userapi.perfectInformation(value, activity.userId)) {
            Message.obtain(activity.handler, 120).sendToTarget();
        } else {
            Message.obtain(activity.handler, 130, userapi.getErrorMessage()).sendToTarget();
        }
    }
}
