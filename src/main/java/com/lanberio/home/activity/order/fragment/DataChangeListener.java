package com.lanberio.home.activity.order.fragment;

import com.lanberio.home.AppConfig;
import com.lanberio.home.callback.order.OrderUpdateCallback;
import com.lanberio.home.state.CacheManager;

class DataChangeListener implements CacheManager.EventListener, OrderUpdateCallback {
    final OrderOwnerFragment fragment;

    DataChangeListener(OrderOwnerFragment orderOwnerFragment) {
        this.fragment = orderOwnerFragment;
    }

    @Override
    public void onNotify() {

        // Acts only while the tab is attached and visible with a signed-in user. It shows loading
        // and reloads page 0 after two seconds.
        if (fragment.isAdded() && fragment.getUserVisibleHint() && AppConfig.currentUser != null) {

            fragment.showLoadingOnUi();
            fragment.handler.postDelayed(new DelayedReloadRunnable(this), 2000);
        }
    }

    /**
     * An order changed from its list item (posted from a background thread) reloads the list the
     * same way a cache event does.
     */
    @Override
    public void onOrderUpdated() {
        onNotify();
    }
}
