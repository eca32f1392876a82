/*
 * Observer of NotifyStore chat messages that hands each delivered list to the activity's UI
 * thread, where NotificationMsgDispatcher pushes it into the NotificationFragmentH5.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.state.NotifyStore;

import java.util.List;

class NotificationMsgCallback implements NotifyStore.ChatMsgObserver {

    final NotificationFragmentH5 fragment;

    NotificationMsgCallback(NotificationFragmentH5 param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public void onMessages(List<BeanChatMsg> list) {
        fragment.getActivity().runOnUiThread(new NotificationMsgDispatcher(this, list));
    }
}
