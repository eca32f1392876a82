package com.lanberio.home.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanberio.home.provider.Contract.SmsContract;
import com.lanberio.home.provider.Contract.ThreadContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local message store keeps the ten newest messages of a conversation and ten conversations a user. */
@RunWith(RobolectricTestRunner.class)
public class SmsDatabaseHelperTest {

    private final SQLiteDatabase db =
            SmsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();

    private long thread(int me, int other, long date) {
        ContentValues values = new ContentValues();
        values.put(ThreadContract.COLUMN_chatMeId, me);
        values.put(ThreadContract.COLUMN_chatUserId, other);
        values.put(ThreadContract.COLUMN_date, date);
        return db.insertOrThrow(ThreadContract.TABLE_NAME, null, values);
    }

    private void message(long thread, int me, int msgId) {
        ContentValues values = new ContentValues();
        values.put(SmsContract.COLUMN_threadid, thread);
        values.put(SmsContract.COLUMN_msgId, msgId);
        values.put(SmsContract.COLUMN_msgKey, "key" + msgId);
        values.put(SmsContract.COLUMN_chatMeId, me);
        values.put(SmsContract.COLUMN_chatUserId, 2);
        values.put(SmsContract.COLUMN_sendtime, 1000L + msgId);
        db.insertOrThrow(SmsContract.TABLE_NAME, null, values);
    }

    private long count(String sql, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void conversationKeepsTenNewestMessagesAndFollowsTheLast() {
        long thread = thread(1, 2, 0);
        for (int i = 1; i <= 12; i++) {
            message(thread, 1, i);
        }
        assertEquals(10, count("select count(*) from Sms where tid=?", String.valueOf(thread)));
        assertEquals(3, count("select min(msgId) from Sms where tid=?", String.valueOf(thread)));
        assertEquals(12, count("select lastMsgId from Thread where _id=?", String.valueOf(thread)));
        assertEquals(1012, count("select date from Thread where _id=?", String.valueOf(thread)));
    }

    @Test
    public void eleventhConversationDropsTheOldestAndItsMessages() {
        long oldest = thread(7, 100, 1);
        message(oldest, 7, 1);
        for (int i = 2; i <= 10; i++) {
            thread(7, 100 + i, 2000 + i);
        }
        thread(7, 200, 3000);
        assertEquals(10, count("select count(*) from Thread where chatMeId=7"));
        assertEquals(0, count("select count(*) from Thread where _id=?", String.valueOf(oldest)));
        assertEquals(0, count("select count(*) from Sms where tid=?", String.valueOf(oldest)));
    }
}
