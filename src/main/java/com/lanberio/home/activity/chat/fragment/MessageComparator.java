/*
 * Orders chat messages for ChatQueryHandler by compareTime, ascending. When times are equal and
 * both messages have status 0, they are ordered by msgId parsed as an integer. If either status is
 * non-zero, the two count as equal.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.Comparator;

class MessageComparator implements Comparator {

    final ChatFragmentNative.ChatQueryHandler owner;

    MessageComparator(ChatFragmentNative.ChatQueryHandler queryHandler) {
        this.owner = queryHandler;
    }

    @Override
    public int compare(Object message1, Object message2) {
        return this.compareMessages((ChatMsgBean) message1, (ChatMsgBean) message2);
    }

    public int compareMessages(ChatMsgBean m1, ChatMsgBean m2) {
        int n = 1;
        // Example: both times are 5, both statuses are 0, and the ids are "12" and "9"; 12 is not
        // <= 9, so n stays 1 and the first message sorts after the second.
        if (m1.compareTime <= m2.compareTime)
            if (m1.compareTime < m2.compareTime) {
                n = -1;
            } else if (m1.status != 0 || m2.status != 0) {
                n = 0;
            } else if (Integer.parseInt(m1.msgId) <= Integer.parseInt(m2.msgId)) {
                n = Integer.parseInt(m1.msgId) < Integer.parseInt(m2.msgId) ? -1 : 0;
            }
        return n;
    }
}
