/*
 * Loads the profession list off the main thread into the activity's professions field, then posts
 * message 17 so the handler reads the field after it has been set.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class ProfessionLoadRunnable implements Runnable {
    final ProfessionSelectActivity activity;

    ProfessionLoadRunnable(ProfessionSelectActivity professionselectactivity) {
        activity = professionselectactivity;
    }

    @Override
    public void run() {
        UserApi userapi = new UserApi();
        activity.professions = userapi.getProfessions();
        Message.obtain(activity.handler, 17).sendToTarget();
    }
}
