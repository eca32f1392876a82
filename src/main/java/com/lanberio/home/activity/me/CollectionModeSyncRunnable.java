/*
 * Captures a BeanAccount and a UserApi in a Runnable that calls
 * ActivityCollectionMode_.access$4800 with both when run, so the call can be queued for later.
 */
package com.lanberio.home.activity.me;

import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanAccount;

class CollectionModeSyncRunnable implements Runnable {
    final ActivityCollectionMode_ activity;
    final BeanAccount bean;
    final UserApi userApi;

    CollectionModeSyncRunnable(ActivityCollectionMode_ activity, BeanAccount bean, UserApi userApi) {
        super();
        this.activity = activity;
        this.bean = bean;
        this.userApi = userApi;
    }

    @Override
    public void run() {
        ActivityCollectionMode_.access$4800(this.activity, this.bean, this.userApi);
    }
}
