/*
 * Pushes one message through MessageApi on the thread that runs it. On a response, it copies the
 * server's messageId and messageType into the bean, sets status 0 and posts code 6. On a null
 * response, it sets status 2 and posts code 7, so the handler caches the failed message. The bean
 * is changed before posting, so the handler always sees its final state.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.ChatMsgBean;

import org.json.JSONObject;

class MessageSendTask implements Runnable {

    final ChatFragmentNative fragment;
    final ChatMsgBean bean;

    MessageSendTask(ChatFragmentNative chatFragmentNative, ChatMsgBean chatMsgBean) {
        this.fragment = chatFragmentNative;
        this.bean = chatMsgBean;
    }

    @Override
    public void run() {
        JSONObject obj_data = new MessageApi(0).pushOneMessage(bean, fragment.session.subjectType, fragment.getActivity());
        if (obj_data != null) {
            bean.msgId = obj_data.optString("messageId");
            bean.contentType = obj_data.optInt("messageType");
            bean.status = 0;
            fragment.handler.sendMessage(fragment.handler.obtainMessage(6, bean));
        } else {
            bean.status = 2;
            fragment.handler.sendMessage(fragment.handler.obtainMessage(7, bean));
        }
    }
}
