package com.lanberio.home.provider;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Pair;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Drives the message download and send chains. "downloadmsg" queues one (userId, msgId) range for
 * MessageDownloader; the downloader asks for "downloadmsg.next" after storing each range. The
 * sender asks for "send.NEXT" after each send, which picks the next outbox message still sending.
 */
public class SmsService extends Service {
    public static final String ACTION_DOWNLOAD = "SmsService.downloadmsg";
    public static final String ACTION_DOWNLOAD_NEXT = "SmsService.downloadmsg.next";
    public static final String ACTION_SEND_NEXT = "SmsService.send.NEXT";

    private final LinkedList<Pair<Integer, Integer>> downloads = new LinkedList<>();
    /**
     * Outbox ids already handed to the sender in the current transaction, so none is sent twice.
     */
    private final Set<Integer> sentIds = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        MessageDownloader downloader = MessageDownloader.getInstance(getApplicationContext());
        if (ACTION_DOWNLOAD.equals(action)) {
            Pair<Integer, Integer> range = new Pair<>(intent.getIntExtra("userId", 0), intent.getIntExtra("msgId", 0));
            if (!downloader.isStarted()) {
                downloader.begin().download(range);
            } else if (!downloads.contains(range)) {
                downloads.add(range);
            }
        } else if (ACTION_DOWNLOAD_NEXT.equals(action)) {
            Pair<Integer, Integer> range = downloads.poll();
            if (range != null) {
                downloader.download(range);
            } else {
                downloader.end();
            }
        } else if (ACTION_SEND_NEXT.equals(action)) {
            sendNext(MessageSender.getInstance(getApplicationContext()));
        }
        // Stays alive while a chain is running; the queues live in this instance.
        MessageSender sender = MessageSender.getInstance(getApplicationContext());
        if (!downloader.isStarted() && !sender.isInTransaction()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Hands the oldest outbox message still marked sending to the sender, or ends the transaction
     * when none is left.
     */
    private void sendNext(MessageSender sender) {
        if (!sender.isInTransaction()) {
            sentIds.clear();
            sender.beginTransaction();
        }
        Cursor cursor = getContentResolver().query(Contract.SmsContract.Uri_outbox,
                new String[]{Contract.SmsContract.COLUMN_id}, Contract.SmsContract.COLUMN_status + "=?",
                new String[]{String.valueOf(Contract.SmsContract.status_ing)}, Contract.SmsContract.COLUMN_id + " ASC");
        int next = -1;
        if (cursor != null) {
            while (next < 0 && cursor.moveToNext()) {
                if (sentIds.add(cursor.getInt(0))) {
                    next = cursor.getInt(0);
                }
            }
            cursor.close();
        }
        if (next >= 0) {
            sender.sendMessage(next);
        } else {
            sender.endTransaction();
            sentIds.clear();
        }
    }
}
