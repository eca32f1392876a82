/*
 * Stores a success flag and a UserApi result at construction. On run, it passes both, together
 * with the activity, to ActivityMeUserInfoEdit_.access$6600.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.api.UserApi;

class UserInfoResultRunnable implements Runnable {
    private final ActivityMeUserInfoEdit_ activity;
    private final boolean success;
    private final UserApi result;

    UserInfoResultRunnable(ActivityMeUserInfoEdit_ activity, boolean success, UserApi result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        ActivityMeUserInfoEdit_.access$6600(activity, success, result);
    }
}
