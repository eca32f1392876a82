/*
 * Fetches the interest list off the main thread and stores it directly in the activity's interests
 * field. It then posts message 17, so the handler reads the field only after it has been set; a
 * null result stays null.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class InterestLoadRunnable implements Runnable {
    final IntrestSelectActivity activity;

    InterestLoadRunnable(IntrestSelectActivity intrestselectactivity) {
        activity = intrestselectactivity;
    }

    @Override
    public void run() {
        UserApi userapi = new UserApi();
        activity.interests = userapi.getInterests();
        Message.obtain(activity.handler, 17).sendToTarget();
    }
}
