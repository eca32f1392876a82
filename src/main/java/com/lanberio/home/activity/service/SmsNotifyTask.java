/*
 * Reports one message key to the server through MessageApi: type 2 sends it as the notify key,
 * type 3 as the send key.
 */
package com.lanberio.home.activity.service;

import com.lanberio.home.api.MessageApi;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.LogHelper;

class SmsNotifyTask implements Runnable {
    final SmsReceiverService service;
    final int msgType;
    final String msgKey;

    SmsNotifyTask(SmsReceiverService service, int msgType, String msgKey) {
        this.service = service;
        this.msgType = msgType;
        this.msgKey = msgKey;
    }

    @Override
    public void run() {
        String sendMsgKey = null;
        String notifyMsgKey = null;
        MessageApi api = new MessageApi(0);
        // Any other type leaves both keys null, so the check below logs a warning and returns
        // without a request; an empty msgKey does the same.
        switch (this.msgType) {
            case 2:
                notifyMsgKey = msgKey;
                break;
            case 3:
                sendMsgKey = msgKey;
                break;
        }
        if (CommonUtils.StringUtil.isEmpty(notifyMsgKey)
                && CommonUtils.StringUtil.isEmpty(sendMsgKey)) {
            LogHelper.Logger.warn("SmsReceiverService",
                    " notifyReadToServer msgKey == null && sendMsgKey == null && notifyMsgKey == null");
            return;
        }
        // Exactly one of the two keys is non-empty here; the remaining arguments are null.
        api.notifyReadToServer(null, null, notifyMsgKey,
                sendMsgKey, null, null);
    }
}
