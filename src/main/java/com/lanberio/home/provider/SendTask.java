package com.lanberio.home.provider;

import android.net.Uri;

import com.lanberio.home.api.MessageApi;

/**
 * Handles one queued send, then asks SmsService for the next.
 */
class SendTask implements Runnable {
    final MessageSender sender;
    final int msgId;

    SendTask(MessageSender sender, int msgId) {
        this.msgId = msgId;
        this.sender = sender;
    }

    @Override
    public void run() {
        // Builds a path of the form "sms/<id>" under the Sms URI; the cursor from the query is not
        // read here.
        Uri sentUri = Uri.withAppendedPath(Contract.SmsContract.Uri, "sms/" + msgId);
        sender.context.getContentResolver()
                .query(sentUri, null, null, null, null);

        new MessageApi(0);

        // Runs in every case so the send chain continues.
        sender.startNextService();
    }

}
