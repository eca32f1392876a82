/*
 * Each time it runs, this calls ActivityMeUserInfoEdit_.access$6700 with the activity given at
 * construction.
 */
package com.lanberio.home.activity.me;

class UserInfoReloadRunnable implements Runnable {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoReloadRunnable(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityMeUserInfoEdit_.access$6700(activity);
    }
}
