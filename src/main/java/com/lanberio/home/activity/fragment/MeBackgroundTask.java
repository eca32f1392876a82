/*
 * Background task whose execute calls HomeMeFragment_.callSuperFetchUserInfo on the held fragment.
 * The three constructor values go unchanged to BackgroundExecutor.Task. Anything thrown is handed
 * to the default uncaught exception handler instead of being lost on the executor thread.
 */
package com.lanberio.home.activity.fragment;

import org.androidannotations.api.BackgroundExecutor;

class MeBackgroundTask extends BackgroundExecutor.Task {
    final HomeMeFragment_ homeMeFragment_;

    MeBackgroundTask(HomeMeFragment_ homeMeFragment_, String str, int j, String str1) {
        super(str, j, str1);
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void execute() {
        try {
            HomeMeFragment_.callSuperFetchUserInfo(homeMeFragment_);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
