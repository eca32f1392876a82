/*
 * Fetches one page of history on the thread that runs it. It asks chatApi for up to pageSize
 * messages for the session's chat user and subject type, keyed by the current lastMsgId. It then
 * posts code 5 with the list in obj and the restore position in arg1; ChatMessageHandler then
 * updates lastMsgId from that page.
 */
package com.lanberio.home.activity.chat.fragment;

import android.os.Message;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.ArrayList;

class MessageLoadTask implements Runnable {

    final ChatFragmentNative fragment;
    final int position;

    MessageLoadTask(ChatFragmentNative fragmentNative, int position) {
        this.fragment = fragmentNative;
        this.position = position;
    }

    @Override
    public void run() {
        ArrayList<ChatMsgBean> list_ms = fragment.chatApi.getHistoryMessageList(fragment.getActivity(), fragment.session.chatUserId, fragment.session.subjectType, fragment.lastMsgId, fragment.pageSize);
        Message message = fragment.handler.obtainMessage();
        message.what = 5;
        message.obj = list_ms;
        message.arg1 = position;
        fragment.handler.sendMessage(message);
    }
}
