/*
 * Holds a BeanState fixed at construction. When run, it passes the state, together with the
 * activity, to ActivityMeUserInfoEdit_.access$6400.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.bean.BeanState;

class UserInfoStateRunnable implements Runnable {
    private final ActivityMeUserInfoEdit_ activity;
    private final BeanState state;

    UserInfoStateRunnable(ActivityMeUserInfoEdit_ activity, BeanState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        ActivityMeUserInfoEdit_.access$6400(activity, state);
    }
}
