package com.lanberio.home.activity.fragment;

/**
 * Posted to show the logged-out state through the fragment.
 */
class MeDataRefreshRunnable implements Runnable {
    final HomeMeFragment_ homeMeFragment_;

    MeDataRefreshRunnable(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void run() {
        HomeMeFragment_.callSuperShowLoggedOutState(homeMeFragment_);
    }
}
