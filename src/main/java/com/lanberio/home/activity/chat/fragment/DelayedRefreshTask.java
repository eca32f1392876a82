/*
 * Posted by RefreshListener one second after a pull-to-refresh; it calls the fragment's scrollList
 * with 120.
 */
package com.lanberio.home.activity.chat.fragment;

class DelayedRefreshTask implements Runnable {

    final RefreshListener outerListener;

    DelayedRefreshTask(RefreshListener refreshListener) {
        this.outerListener = refreshListener;
    }

    @Override
    public void run() {
        outerListener.fragment.scrollList(120);
    }
}
