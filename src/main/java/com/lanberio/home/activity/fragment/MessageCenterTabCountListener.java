/*
 * Receives the index of a tab with new content and raises that tab's pending flag: 1 for chat, 2
 * for round, 3 for notification. It then switches to the fragment's stored pendingTab rather than
 * to tabIndex. Other indexes set no flag but still switch.
 */
package com.lanberio.home.activity.fragment;

class MessageCenterTabCountListener implements MessageCenterFragment.TabSwitchListener {
    final MessageCenterFragment messageCenterFragment;

    MessageCenterTabCountListener(MessageCenterFragment fragment) {
        messageCenterFragment = fragment;
    }

    @Override
    public void onTabPending(int tabIndex) {
        switch (tabIndex) {
            case 1:
                messageCenterFragment.pendingChat = true;
                break;
            case 2:
                messageCenterFragment.pendingRound = true;
                break;
            case 3:
                messageCenterFragment.pendingNotification = true;
                break;
        }

        messageCenterFragment.switchTab(messageCenterFragment.pendingTab);
    }
}
