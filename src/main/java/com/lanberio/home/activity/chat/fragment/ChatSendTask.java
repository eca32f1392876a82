/*
 * Sends one image message through the fragment on the thread that runs it. The returned "status"
 * becomes the handler's what code and the "chatBean" entry becomes obj, so ChatMessageHandler
 * picks its branch straight from the status. The map must hold a non-null Integer under "status".
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.HashMap;

class ChatSendTask implements Runnable {

    final ChatFragmentNative fragment;
    final ChatMsgBean bean;

    ChatSendTask(ChatFragmentNative fragmentNative, ChatMsgBean bean) {
        this.fragment = fragmentNative;
        this.bean = bean;
    }

    @Override
    public void run() {
        HashMap<String, Object> return_map = fragment.sendImageMessage(bean);
        int status = ((Integer) return_map.get("status")).intValue();
        fragment.handler.sendMessage(fragment.handler.obtainMessage(status, return_map.get("chatBean")));
    }
}
