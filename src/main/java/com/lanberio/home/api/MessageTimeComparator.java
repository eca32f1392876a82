/*
 * Orders chat messages by compareTime ascending. Ties are broken by numeric msgId when both
 * messages have status 0; other ties count as equal. getHistoryMessageList uses it to sort merged
 * server and cached messages.
 */
package com.lanberio.home.api;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.Comparator;

class MessageTimeComparator implements Comparator<ChatMsgBean> {
    final MessageApi messageApi;

    MessageTimeComparator(MessageApi api) {
        messageApi = api;
    }

    @Override
    public int compare(ChatMsgBean arg0, ChatMsgBean arg1) {
        return compareByTimeAndId(arg0, arg1);
    }

    public int compareByTimeAndId(ChatMsgBean o1, ChatMsgBean o2) {

        // 按时间从小到大排序，时间相同时按msgId
        if (o1.compareTime <= o2.compareTime) {
            if (o1.compareTime < o2.compareTime)
                return -1;

            else {
                // Both msgIds must parse as ints here, or parseInt throws. With equal times and
                // ids "12" and "9", the result is 1, so "9" sorts first.
                if (o1.status == 0 && o2.status == 0) {
                    int msgId1 = Integer.parseInt(o1.msgId);
                    int msgId2 = Integer.parseInt(o2.msgId);

                    return (msgId1 > msgId2) ? 1 : (msgId1 < msgId2 ? -1 : 0);
                } else {
                    return 0;
                }
            }

        } else {
            return 1;
        }

    }
}
