/*
 * Receives chat message lists from ConfigManager. Only a non-null, non-empty list is handed on, as
 * a ChatListUpdater posted to the fragment's handler, so the view work runs on that handler's
 * thread and the updater can always read a last element.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.state.ConfigManager;

import java.util.List;

class ChatListCallback implements ConfigManager.ChatMessageListener {

    final ChatFragmentNative fragment;

    ChatListCallback(ChatFragmentNative fragmentNative) {
        this.fragment = fragmentNative;
    }

    @Override
    public void onChatMessages(List<ChatMsgBean> messages) {
        if (messages != null && messages.size() > 0){
            this.fragment.handler.post(new ChatListUpdater(this, messages));
        }
    }
}
