/*
 * Asks UserApi, off the main thread, to create a custom interest with the given name and posts the
 * outcome to the activity's handler. It posts 21 with the error text when the returned id is -1,
 * otherwise 20 with a new Interest built on the spot.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.Interest;

class InterestAddRunnable implements Runnable {
    final IntrestSelectActivity activity;
    final String name;

    InterestAddRunnable(IntrestSelectActivity intrestselectactivity, String s) {
        activity = intrestselectactivity;
        name = s;
    }

    @Override
    public void run() {
        UserApi userapi = new UserApi();
        long l = userapi.addInterest(name);
        if (l == -1L) {
            Message.obtain(activity.handler, 21, userapi.getErrorMessage()).sendToTarget();
        } else {
            Interest interest = new Interest();
            // The new label starts shown ("1") and marked as created, and its id is the returned
            // number as text; for example, 42 becomes "42".
            interest.setDisplay("1");
            interest.setTitle(name);
            interest.setCreate("1");
            interest.setId((new StringBuilder()).append("").append(l).toString());
            Message.obtain(activity.handler, 20, interest).sendToTarget();
        }
    }
}
