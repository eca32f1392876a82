/*
 * Applies one batch of incoming messages to the chat screen. The last message's ownerId, parsed as
 * an integer, goes to the chat bar's onTabChanged, and then the whole list is appended to the
 * adapter's history.
 */
package com.lanberio.home.activity.chat.fragment;

import android.text.TextUtils;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.ArrayList;
import java.util.List;

class ChatListUpdater implements Runnable {

    final ChatListCallback parent;
    final List messages;

    ChatListUpdater(ChatListCallback parent, List messages) {
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run() {
        ArrayList msgList = (ArrayList) messages;
        // Stays 0 when the last ownerId is empty or not numeric; for example "abc" fails to parse,
        // and onTabChanged(0) is called.
        int str = 0;
        String ownerId = ((ChatMsgBean) msgList.get(msgList.size() - 1)).ownerId;
        try {
            if (!TextUtils.isEmpty(ownerId)) {
                str = Integer.parseInt(((ChatMsgBean) msgList.get(msgList.size() - 1)).ownerId);
            }
        } catch (Exception ex) {

        }
        this.parent.fragment.chatBar.onTabChanged(str);
        this.parent.fragment.adapter.appendHistory(msgList);
    }
}
