/*
 * Saves the entered email through UserApi off the main thread and reports back on the activity's
 * handler: message 1 on success, or message 2 carrying the API's error text.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class EmailVerifyRunnable implements Runnable {
    final EmailInputActivity activity;
    final String email;

    EmailVerifyRunnable(EmailInputActivity emailinputactivity, String s) {
        activity = emailinputactivity;
        email = s;
    }

    @Override
    public void run() {
        UserApi userapi = new UserApi();
        if (userapi.setEmail(email)) {
            Message.obtain(activity.handler, 1).sendToTarget();
        } else {
            Message.obtain(activity.handler, 2, userapi.getErrorMessage()).sendToTarget();
        }
    }
}
