/*
 * Each time it runs, this calls ActivityMeUserInfoEdit_.access$4300 with the activity given at
 * construction.
 */
package com.lanberio.home.activity.me;

class UserInfoRefreshRunnable implements Runnable {
    private final ActivityMeUserInfoEdit_ activity;

    UserInfoRefreshRunnable(ActivityMeUserInfoEdit_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityMeUserInfoEdit_.access$4300(activity);
    }
}
