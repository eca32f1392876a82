/*
 * IntentService that rebuilds the in-memory RecordCache of chat threads for the current user. For
 * the LOAD_THREAD_CACHE action it resets the cache and queries the thread provider for rows whose
 * chatMeId equals AppConfig.currentUser._id, ordered by date. It stores one record per row, keyed
 * by chatUserId, then sends a local broadcast that the chat service may start. Intents with any
 * other action are ignored.
 */
package com.lanberio.home.provider;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;

/**
 * 加载数据
 */


public class BackgroundLoader extends IntentService {
    /**
     * Only intents carrying this action trigger the reload.
     */
    public static final String LOAD_THREAD_CACHE = "BackgroundLoader.load.threadid.cache";
    public BackgroundLoader() {
        super("BackgroundLoader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(LOAD_THREAD_CACHE.equals(intent.getAction())) {
            RecordCache.reset();
            String[] selArg = {String.valueOf(AppConfig.currentUser._id)};
            Cursor cursor = AppConfig.applicationContext.getContentResolver().query(Contract
                    .ThreadContract.Uri, null, "chatMeId=?",selArg, "date");
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    int index1 = cursor.getColumnIndex("chatUserId");
                    int index2 = cursor.getColumnIndex("lastMsgId");
                    int index3 = cursor.getColumnIndex("_id");
                    int index4 = cursor.getColumnIndex("nickName");
                    int index5 = cursor.getColumnIndex("faceUrl");
                    int indexHouseId = cursor.getColumnIndex("houseId");
                    int indexTopLevel = cursor.getColumnIndex("topLevel");
                    int key = cursor.getInt(index1);
                    String nickName = cursor.getString(index4);
                    String faceUrl = cursor.getString(index5);
                    // Nickname and face URL are joined and hashed, so the record keeps a
                    // fingerprint of the profile instead of the strings. A null nickname joins as
                    // the text "null".
                    int faceHash = (nickName+faceUrl).hashCode();
                    RecordCache.Record record = new RecordCache.Record(cursor.getInt(index3),
                            cursor.getInt(index2),faceHash,cursor.getInt(indexHouseId),
                            cursor.getInt(indexTopLevel));
                    RecordCache.getInstance().putRecord(key,record);
                }
            }
            // The broadcast is sent after the loop whether the query returned rows or null, and
            // before the cursor is closed.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanberio.home.start" +
                    ".chatService"));
            if(cursor != null) {
                cursor.close();
            }
        }
    }
}
