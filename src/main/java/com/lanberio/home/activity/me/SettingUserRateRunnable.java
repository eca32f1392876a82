/*
 * Fixes a success flag, a BeanUser and a BeanExchangeRate at construction. On run, it passes all
 * three, together with the activity and in that order, to ActivityMeSetting_.access$6400.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.bean.BeanExchangeRate;
import com.lanberio.home.bean.BeanUser;

class SettingUserRateRunnable implements Runnable {
    private final ActivityMeSetting_ activity;
    private final boolean success;
    private final BeanUser user;
    private final BeanExchangeRate rate;

    SettingUserRateRunnable(ActivityMeSetting_ activity, boolean success, BeanUser user, BeanExchangeRate rate) {
        this.activity = activity;
        this.success = success;
        this.user = user;
        this.rate = rate;
    }

    @Override
    public void run() {
        ActivityMeSetting_.access$6400(activity, success, user, rate);
    }
}
