/*
 * Turns ConfigManager unread-count updates into the message center's pendingChat flag, which is
 * true for any count above zero. It then posts MessageCenterRefreshRunnable to the fragment's
 * handler, which redraws the chat tab's red dot from that flag on the handler's thread.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.state.ConfigManager;

class MessageCenterCountListener implements ConfigManager.DataListener {
    final MessageCenterFragment messageCenterFragment;

    MessageCenterCountListener(MessageCenterFragment fragment) {
        messageCenterFragment = fragment;
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        if (unreadCount > 0) {
            messageCenterFragment.pendingChat = true;
        } else {
            messageCenterFragment.pendingChat = false;
        }
        messageCenterFragment.handler.post(new MessageCenterRefreshRunnable(this));
    }
}
