package com.lanberio.home.provider;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.lanberio.home.util.CurrencyUtil;

/**
 * Process-wide singleton that runs one download range on a background executor and then asks
 * SmsService for the next range.
 */
public class MessageDownloader {

    private static MessageDownloader instance;
    Context context;

    private boolean started = false;

    private MessageDownloader(Context context) {
        this.context = context;
    }

    /**
     * The first caller's Context is kept for the life of the process; later calls ignore their
     * argument.
     */
    public static synchronized MessageDownloader getInstance(Context context) {
        if (null == instance) {
            instance = new MessageDownloader(context);
        }
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only flips a flag; nothing here checks it before download, so callers must consult isStarted
     * themselves.
     */
    public MessageDownloader begin() {
        started = true;
        return this;
    }

    /**
     * The pair is passed to the API as its first and second arguments; see DownloadTask.
     */
    public void download(Pair<Integer, Integer> p) {
        Runnable downloadTask = new DownloadTask(this, p);
        CurrencyUtil.execute(downloadTask);
    }

    /**
     * Re-enters SmsService with the "next" action so downloading continues as a chain of single
     * tasks.
     */
    public void startNextService() {
        Intent intent = new Intent(context, SmsService.class);
        intent.setAction("SmsService.downloadmsg.next");
        context.startService(intent);
    }

    public void end() {
        started = false;
    }
}
