/*
 * Stores a success flag and a UserApi result at construction. On run, it passes both, together
 * with the activity, to ActivityMeSetting_.access$5600 and computes nothing itself.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.api.UserApi;

class SettingResultRunnable implements Runnable {
    private final ActivityMeSetting_ activity;
    private final boolean success;
    private final UserApi result;

    SettingResultRunnable(ActivityMeSetting_ activity, boolean success, UserApi result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        ActivityMeSetting_.access$5600(activity, success, result);
    }
}
