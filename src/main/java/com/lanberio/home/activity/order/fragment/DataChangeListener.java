package com.lanberio.home.activity.order.fragment;

import com.lanberio.home.AppSession;
import com.lanberio.home.state.CacheManager;

class DataChangeListener implements CacheManager.EventListener {
    final OrderOwnerFragment fragment;

    DataChangeListener(OrderOwnerFragment orderOwnerFragment) {
        this.fragment = orderOwnerFragment;
    }

    @Override
    public void onNotify() {

        // Acts only while the tab is attached and visible with a signed-in user. It shows loading
        // and reloads page 0 after two seconds.
        if (fragment.isAdded() && fragment.getUserVisibleHint() && AppSession.currentUser != null) {

            fragment.showLoadingOnUi();
            fragment.handler.postDelayed(new DelayedReloadRunnable(this), 2000);
        }
    }
}
