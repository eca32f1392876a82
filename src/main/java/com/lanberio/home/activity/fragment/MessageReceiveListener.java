package com.lanberio.home.activity.fragment;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.state.ConfigManager;

import java.util.List;

/**
 * New chat messages change the stored sessions, so the session list is queried again on the
 * fragment's handler thread.
 */
class MessageReceiveListener implements ConfigManager.MessageListener, Runnable {
    final MessageFragment messageFragment;

    MessageReceiveListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public void onChatMessages(List<ChatMsgBean> messages) {
        if (messages != null && messages.size() > 0) {
            messageFragment.handler.post(this);
        }
    }

    @Override
    public void run() {
        // loadSessions needs the list views and a logged-in user.
        if (messageFragment.isAdded() && messageFragment.refreshLayout != null && AppConfig.currentUser != null) {
            messageFragment.loadSessions();
        }
    }
}
