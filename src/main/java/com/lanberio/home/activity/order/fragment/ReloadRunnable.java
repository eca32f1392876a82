/*
 * Posted by onCancelSuccess with a 5000 ms delay; it runs refresh to reload the list from page
 * zero.
 */
package com.lanberio.home.activity.order.fragment;

class ReloadRunnable implements Runnable {
    final OrderOwnerFragment fragment;

    ReloadRunnable(OrderOwnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
