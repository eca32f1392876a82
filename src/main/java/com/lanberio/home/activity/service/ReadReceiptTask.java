/*
 * Reports one message as read to the server when run, normally on a worker thread. The type code
 * chooses which one of the six key arguments of notifyReadToServer carries msg.msgKey, and the
 * other five stay null. If no argument ends up non-empty, only a warning is logged and no request
 * is made.
 */
package com.lanberio.home.activity.service;

import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.LogHelper;

class ReadReceiptTask implements Runnable {
    final ChatService service;
    final int type;
    final BeanChatMsg msg;
    ReadReceiptTask(ChatService service,int type, BeanChatMsg msg){
        this.service = service;
        this.type = type;
        this.msg = msg;
    }
    @Override
    public void run() {
        // A new MessageApi is created on each run, so nothing is shared between tasks.
        MessageApi provider = new MessageApi(0);
        String msgKey = null;
        String sendMsgKey = null;
        String notifyMsgKey = null;
        String articleMsgKey = null;
        String consultMsgKey = null;
        String consultSendMsgKey = null;
        // Type 0 fills msgKey, 1 sendMsgKey, 2 notifyMsgKey, 3 articleMsgKey, 4 consultMsgKey and
        // 5 consultSendMsgKey; any other type fills none.
        switch (type) {
            case 0:
                msgKey = msg.msgKey;
                break;
            case 1:
                sendMsgKey = msg.msgKey;
                break;
            case 2:
                notifyMsgKey = msg.msgKey;
                break;
            case 3:
                articleMsgKey = msg.msgKey;
                break;
            case 4:
                consultMsgKey = msg.msgKey;
                break;
            case 5:
                consultSendMsgKey = msg.msgKey;
                break;
            default:
                break;
        }
        // This holds for a type outside 0 to 5, or when msg.msgKey is empty according to
        // StringUtil.isEmpty.
        if (CommonUtils.StringUtil.isEmpty(msgKey) && CommonUtils.StringUtil.isEmpty(sendMsgKey) && CommonUtils.StringUtil.isEmpty(notifyMsgKey) && CommonUtils.StringUtil.isEmpty(articleMsgKey)&& CommonUtils.StringUtil.isEmpty(consultMsgKey)&& CommonUtils.StringUtil.isEmpty(consultSendMsgKey))
            LogHelper.Logger2.warn("ChatService", " notifyReadToServer msgKey == null && sendMsgKey == null && notifyMsgKey == null");
        else
            provider.notifyReadToServer(msgKey, sendMsgKey, notifyMsgKey, articleMsgKey,consultMsgKey,consultSendMsgKey);
    }
}
