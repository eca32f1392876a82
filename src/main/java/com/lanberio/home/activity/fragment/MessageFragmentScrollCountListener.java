/*
 * Posts MessageFragmentLoadRunnable only when a positive unread count follows a zero one.
 * firstLoad is cleared after a positive count and set again when the count drops to zero. For
 * example, with firstLoad true, counts 2, 5, 0, 1 post twice: at 2 and at 1.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.state.ConfigManager;

class MessageFragmentScrollCountListener implements ConfigManager.DataListener {
    final MessageFragment messageFragment;

    MessageFragmentScrollCountListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        if (unreadCount > 0) {
            if (messageFragment.firstLoad) {
                messageFragment.handler.post(new MessageFragmentLoadRunnable(this));
            }
            messageFragment.firstLoad = false;
        } else {
            messageFragment.firstLoad = true;
        }
    }
}
