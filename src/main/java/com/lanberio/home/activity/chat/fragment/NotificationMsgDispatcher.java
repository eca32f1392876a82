/*
 * UI-thread task that flags tab 3 as pending and then pushes each chat message of a non-empty list
 * into the fragment as a MsgItem.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.MsgItem;

import java.util.List;

class NotificationMsgDispatcher implements Runnable {

    final NotificationMsgCallback wrapper;
    final List messages;

    NotificationMsgDispatcher(NotificationMsgCallback param, List list)
    {
        super();
        this.wrapper =param;
        this.messages = list;
    }

    @Override
    public void run() {
        try {
            if (messages != null && messages.size() > 0) {
                this.wrapper.fragment.messageCenterListener.onTabPending(3);
                for (BeanChatMsg msg:(List<BeanChatMsg>) messages) {
                    MsgItem msgItem = new MsgItem(msg);
                    this.wrapper.fragment.pushMessage(msgItem);
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop, so later messages in the batch are not pushed.
            e.printStackTrace();
        }
    }
}
