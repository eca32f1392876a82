/*
 * Turns HomeDataLoadRunnable's result codes into HomeFragment updates on the looper of the thread
 * that built it. Codes 0 (loaded) and -1 (failed, with local data) both end loading and refresh
 * the views, while -2 (silent failure) only ends loading.
 */
package com.lanberio.home.activity.fragment;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
    final HomeFragment fragment;

    HomeMessageHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.onLoadFinished();
                fragment.updateViews();
                break;
            case -1:
                fragment.onLoadFinished();
                fragment.updateViews();
                break;
            case -2:
                fragment.onLoadFinished();
                break;
        }
    }
}
