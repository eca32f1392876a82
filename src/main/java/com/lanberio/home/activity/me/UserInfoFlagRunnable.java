/*
 * Holds a success flag fixed at construction. When run, it passes the flag, together with the
 * activity, to ActivityMeUserInfoEdit_.access$6500.
 */
package com.lanberio.home.activity.me;

class UserInfoFlagRunnable implements Runnable {
    private final ActivityMeUserInfoEdit_ activity;
    private final boolean success;

    UserInfoFlagRunnable(ActivityMeUserInfoEdit_ activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        ActivityMeUserInfoEdit_.access$6500(activity, success);
    }
}
