package com.lanberio.home.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Pair;

import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.ChatMsgBean;

import java.util.List;

/**
 * Fetches one range of session messages, stores each one, then triggers the next download step.
 */
class DownloadTask implements Runnable {
    final MessageDownloader owner;
    final Pair range;

    DownloadTask(MessageDownloader owner, Pair range) {
        this.owner = owner;
        this.range = range;
    }

    @Override
    public void run() {
        MessageApi api = new MessageApi(0);
        List<ChatMsgBean> list = api.downloadSessionMessageList(
                (Integer) range.first, (Integer) range.second);
        // Walks the list from the end, so rows are inserted in reverse of the returned order.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatMsgBean msg = list.get(i);

            ContentResolver contentResolver = owner.context.getContentResolver();
            // Type 1 goes to the inbox URI; every other type is stored as sent.
            Uri uri = msg.type == 1 ? Contract.SmsContract.Uri_inbox : Contract.SmsContract.Uri_sent;
            MessageStore.saveMessage(msg, contentResolver, uri);
        }
        // Runs even when the list is empty, so the chain keeps advancing.
        owner.startNextService();
    }

}
