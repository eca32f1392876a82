/*
 * Posted when the unread count rises. It tells the message fragment's tabListener that tab 1 has
 * pending content, and does nothing while no tabListener is set.
 */
package com.lanberio.home.activity.fragment;

class MessageFragmentLoadRunnable implements Runnable {
    final MessageFragmentScrollCountListener scrollListener;

    MessageFragmentLoadRunnable(MessageFragmentScrollCountListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        if (scrollListener.messageFragment.tabListener != null) {
            scrollListener.messageFragment.tabListener.onTabPending(1);
        }
    }
}
