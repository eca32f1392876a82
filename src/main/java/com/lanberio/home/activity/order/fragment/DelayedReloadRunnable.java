/*
 * DataChangeListener posts this with a 2000 ms delay; when it runs, it calls the fragment's
 * refresh to reload the list from page zero.
 */
package com.lanberio.home.activity.order.fragment;

class DelayedReloadRunnable implements Runnable {
    final DataChangeListener listener;

    DelayedReloadRunnable(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refresh();
    }
}
