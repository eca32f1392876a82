/*
 * Runnable whose run calls HomeMeFragment_.callSuperUpdateUserInfo on the held fragment, so that
 * call can be scheduled as a task.
 */
package com.lanberio.home.activity.fragment;

class MeCacheRefreshRunnable implements Runnable {
    final HomeMeFragment_ homeMeFragment_;

    MeCacheRefreshRunnable(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void run() {
        HomeMeFragment_.callSuperUpdateUserInfo(homeMeFragment_);
    }
}
