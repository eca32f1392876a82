/*
 * Wraps a fetch of favorite houses as a BackgroundExecutor task, so FragmentFavoriteList_ runs its
 * superclass fetch with the remove flag on the executor's thread.
 */
package com.lanberio.home.activity.fragment;

import org.androidannotations.api.BackgroundExecutor;

class FavoriteRemoveTask extends BackgroundExecutor.Task {
    final FragmentFavoriteList_ fragment;
    final boolean remove;

    FavoriteRemoveTask(FragmentFavoriteList_ fragment, String id, int priority, String group, boolean remove) {
        super(id, priority, group);
        this.fragment = fragment;
        this.remove = remove;
    }

    @Override
    public void execute() {
        try {
            FragmentFavoriteList_.callSuperFetchHouses(this.fragment, this.remove);
        } catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // disappearing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
