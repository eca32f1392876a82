/*
 * Sends the chosen interest ids to the server off the main thread and posts message 19 with a
 * Boolean that says whether the save succeeded.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class InterestSaveRunnable implements Runnable {
    final IntrestSelectActivity activity;
    final String ids;

    InterestSaveRunnable(IntrestSelectActivity intrestselectactivity, String s) {
        activity = intrestselectactivity;
        ids = s;
    }

    @Override
    public void run() {
        boolean b = new UserApi().addInterestsByIds(ids);
        Message.obtain(activity.handler, 19, Boolean.valueOf(b)).sendToTarget();
    }
}
