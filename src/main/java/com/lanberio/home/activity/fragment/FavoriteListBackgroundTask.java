/*
 * Background-executor task that runs the favorites fragment's superclass data load; the id, delay
 * and serial are passed to the executor. Any throwable is passed to the default uncaught-exception
 * handler instead of being lost in the executor.
 */
package com.lanberio.home.activity.fragment;

import org.androidannotations.api.BackgroundExecutor;

class FavoriteListBackgroundTask extends BackgroundExecutor.Task {
    final FragmentFavoriteList_ owner;

    FavoriteListBackgroundTask(FragmentFavoriteList_ fragmentFavoriteList_, String id, int delay, String serial) {
        super(id, delay, serial);
        owner = fragmentFavoriteList_;
    }

    @Override
    public void execute() {
        try {
            FragmentFavoriteList_.callSuperLoadData(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
