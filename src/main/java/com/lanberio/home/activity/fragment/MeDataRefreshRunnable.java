package com.lanberio.home.activity.fragment;

/**
 * Posted to refresh the user info through the fragment.
 */
class MeDataRefreshRunnable implements Runnable {
    final HomeMeFragment_ homeMeFragment_;

    MeDataRefreshRunnable(HomeMeFragment_ homeMeFragment_) {
        this.homeMeFragment_ = homeMeFragment_;
    }

    @Override
    public void run() {
        homeMeFragment_.refreshUserInfo();
    }
}
