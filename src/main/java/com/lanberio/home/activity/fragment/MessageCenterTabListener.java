package com.lanberio.home.activity.fragment;

import android.widget.RadioGroup;

import com.lanberio.home.R;

/**
 * Switches pager, cursor and pending flags to the tab the user picked.
 */
class MessageCenterTabListener implements RadioGroup.OnCheckedChangeListener {
    final MessageCenterFragment messageCenterFragment;

    MessageCenterTabListener(MessageCenterFragment fragment) {
        messageCenterFragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A detached fragment has no pager or cursor, so the change is dropped.
        if (!messageCenterFragment.isAdded()) {
            return;
        }

        switch (checkedId) {
            case R.id.chat_list:
                // pendingTab must be set first; the red dot and switchTab both read it.
                messageCenterFragment.pendingTab = 0;
                messageCenterFragment.pager.setCurrentItem(0, true);
                messageCenterFragment.cursor.setPosition(0);
                // Opening the chat tab clears its pending mark at once.
                messageCenterFragment.pendingChat = false;
                break;
            case R.id.round_list:
                messageCenterFragment.pendingTab = 1;
                messageCenterFragment.pager.setCurrentItem(1, true);
                messageCenterFragment.cursor.setPosition(1);
                // Leaving chat, its pending mark comes back from the real unread state.
                messageCenterFragment.pendingChat = messageCenterFragment.dataManager.hasUnread();
                messageCenterFragment.switchTab(1);
                messageCenterFragment.pendingRound = false;
                messageCenterFragment.dataManager.setRoundRead(false);
                break;
            // Mirrors the round case for index 2, clearing the notification mark instead.
            case R.id.notification_list:
                messageCenterFragment.pendingTab = 2;
                messageCenterFragment.pager.setCurrentItem(2, true);
                messageCenterFragment.cursor.setPosition(2);
                messageCenterFragment.pendingChat = messageCenterFragment.dataManager.hasUnread();
                messageCenterFragment.switchTab(2);
                messageCenterFragment.pendingNotification = false;
                messageCenterFragment.dataManager.setNotificationRead(false);
                break;
        }
    }
}
