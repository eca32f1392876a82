package com.lanberio.home.provider;

import android.content.Context;
import android.content.Intent;

import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;

import java.util.concurrent.ExecutorService;

/**
 * Process-wide singleton that queues one send per id on an executor while a transaction flag is
 * set.
 */
public class MessageSender {

    private static MessageSender instance;
    Context context;
    ExecutorService executor;

    private boolean inTransaction = false;

    private MessageSender(Context context) {
        this.context = context;
    }

    public static synchronized MessageSender getInstance(Context context) {
        if (null == instance) {
            instance = new MessageSender(context);
        }
        return instance;
    }

    public MessageSender beginTransaction() {
        inTransaction = true;
        return this;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Ids passed outside beginTransaction/endTransaction are logged and dropped.
     */
    protected void sendMessage(int id) {
        if (!inTransaction) {
            LogHelper.Logger2.warn("SendTransaction", "no begin Transaction");
            return;
        }
        Runnable sendTask = new SendTask(this, id);
        // Keeps only the executor returned by the latest call.
        executor = CurrencyUtil.execute(sendTask);
    }

    public void endTransaction() {
        inTransaction = false;
    }

    public void startNextService() {
        Intent intent = new Intent(context, SmsService.class);
        intent.setAction("SmsService.send.NEXT");
        context.startService(intent);
    }
}
