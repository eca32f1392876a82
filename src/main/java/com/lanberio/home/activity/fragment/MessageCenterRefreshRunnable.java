package com.lanberio.home.activity.fragment;

/**
 * Sets the chat tab red dot from the state the count listener left.
 */
class MessageCenterRefreshRunnable implements Runnable {
    final MessageCenterCountListener countListener;

    MessageCenterRefreshRunnable(MessageCenterCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void run() {
        // The red dot only shows while another tab than the chat tab is selected
        if (countListener.messageCenterFragment.pendingChat && countListener.messageCenterFragment.pendingTab != 0) {
            countListener.messageCenterFragment.chatTab.setRedDotVisible(true);
        } else {
            countListener.messageCenterFragment.chatTab.setRedDotVisible(false);
        }
    }
}
