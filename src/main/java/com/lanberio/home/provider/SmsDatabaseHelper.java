package com.lanberio.home.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Process-wide SQLiteOpenHelper for the message database, created once under a class lock.
 */
public class SmsDatabaseHelper extends SQLiteOpenHelper {
    private static SmsDatabaseHelper instance;

    public static SmsDatabaseHelper getInstance(Context context) {
        synchronized (SmsDatabaseHelper.class) {
            if (null == instance) {
                instance = new SmsDatabaseHelper(context);
            }
        }
        return instance;
    }

    private SmsDatabaseHelper(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising this number alters no tables.
        super(context, "OneHomeMessage.db", null, 1);
    }

    private String createThreadSql = "CREATE TABLE IF NOT EXISTS " + Contract.ThreadContract.TABLE_NAME
            + " (" + Contract.ThreadContract.COLUMN_id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Contract.ThreadContract.COLUMN_chatUserId + " INTEGER NOT NULL,"
            + Contract.ThreadContract.COLUMN_chatMeId + " INTEGER NOT NULL,"
            + Contract.ThreadContract.COLUMN_houseId + " INTEGER,"
            + Contract.ThreadContract.COLUMN_ownerId + " INTEGER,"
            + Contract.ThreadContract.COLUMN_snippet + " TEXT,"
            + Contract.ThreadContract.COLUMN_date + " timestamp,"
            + Contract.ThreadContract.COLUMN_unReadCount + "  INTEGER DEFAULT 0,"
            + Contract.ThreadContract.COLUMN_error_code + " INTEGER DEFAULT 0,"
            + Contract.ThreadContract.COLUMN_topLevel + " INTEGER NOT NULL DEFAULT 0,"
            + Contract.ThreadContract.COLUMN_subjectType + " INTEGER DEFAULT 0,"
            + Contract.ThreadContract.COLUMN_lastMsgId + " INTEGER DEFAULT 0,"
            + Contract.ThreadContract.COLUMN_data1 + " TEXT,"
            + Contract.ThreadContract.COLUMN_data2 + " TEXT,"
            + Contract.ThreadContract.COLUMN_data3 + " TEXT"
            + ")";

    /**
     * The thread column is named "tid" per COLUMN_threadid, which the triggers below rely on.
     */
    private String createSmsSql = "CREATE TABLE IF NOT EXISTS " + Contract.SmsContract.TABLE_NAME
            + " (" + Contract.SmsContract.COLUMN_id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Contract.SmsContract.COLUMN_msgId + " INTEGER DEFAULT 0,"
            + Contract.SmsContract.COLUMN_threadid + " INTEGER NOT NULL ,"
            + Contract.SmsContract.COLUMN_msgKey + " TEXT NOT NULL ,"
            + Contract.SmsContract.COLUMN_chatUserId + " INTEGER NOT NULL,"
            + Contract.SmsContract.COLUMN_chatMeId + " INTEGER NOT NULL,"
            + Contract.SmsContract.COLUMN_sendtime + " timestamp,"
            + Contract.SmsContract.COLUMN_type + " INTEGER DEFAULT 0,"
            + Contract.SmsContract.COLUMN_chatContent + " TEXT ,"
            + Contract.SmsContract.COLUMN_h5Message + " TEXT ,"
            + Contract.SmsContract.COLUMN_contentType + " INTEGER DEFAULT 0,"
            + Contract.SmsContract.COLUMN_url + " TEXT,"
            + Contract.SmsContract.COLUMN_status + " INTEGER DEFAULT 0,"
            + Contract.SmsContract.COLUMN_read + " INTEGER DEFAULT 0,"
            + Contract.SmsContract.COLUMN_houseId + " TEXT,"
            + Contract.SmsContract.COLUMN_ownerId + " TEXT,"
            + Contract.SmsContract.COLUMN_bidword + " Text DEFAULT 0,"
            + Contract.SmsContract.COLUMN_data1 + " TEXT,"
            + Contract.SmsContract.COLUMN_data2 + " TEXT,"
            + Contract.SmsContract.COLUMN_data3 + " TEXT"
            + ")";

    private String createAddressSql = "CREATE TABLE IF NOT EXISTS " + Contract.AddressContract.TABLE_NAME
            + " (" + Contract.AddressContract._id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Contract.AddressContract.userId + " INTEGER ,"
            + Contract.AddressContract.nickname + " TEXT,"
            + Contract.AddressContract.faceUrl + " TEXT"
            + ")";

    //每个会话只保留最近10条消息
    private String triggerBeforeInsertSms = "create trigger TRIGGER_BEFOR_INSERT_SMS before INSERT ON Sms"
            + " when (select count(_id) from Sms where Sms.tid=new.tid)>=" + 10
            + " BEGIN"
            + " delete from Sms where Sms._id=(SELECT _id FROM Sms where Sms.tid=new.tid order by sendtime asc limit 1);"
            + " END";

    /**
     * After an insert, the thread's date and lastMsgId follow the new message, and messages of
     * this user whose thread no longer exists are removed.
     */
    private String triggerAfterInsertSms = "create trigger TRIGGER_AFTER_INSERT_SMS after INSERT ON Sms"
            + " BEGIN"
            + " update Thread set date =new.sendtime where Thread._id=new.tid;"
            + " delete from Sms where Sms.chatMeId =new.chatMeId AND Sms.tid not in " +
            "(select _id from Thread where Thread.chatMeId=new.chatMeId);"
            + " update Thread set lastMsgId= new.msgId where Thread._id=new.tid;"
            + " END";
    //每个用户只保留10个会话，subjectType为1的会话不会删除
    private String triggerDeleteThread = "create trigger TRIGGER_DELETE_THREAD_BEFOR_INSERT_THREAD before INSERT ON Thread"
            + " WHEN (select count(_id) from Thread where Thread.chatMeId=new.chatMeId)>=" + 10
            + " BEGIN"
            + " delete from Sms where Sms.tid= (SELECT _id FROM Thread where Thread.chatMeId=new.chatMeId AND subjectType!=1 order by date asc limit 1);"
            + " delete from Thread where Thread._id= (SELECT _id FROM Thread where Thread.chatMeId=new.chatMeId AND subjectType!=1 order by date asc limit 1);"
            + " END";


    /**
     * Tables are created before triggers because the triggers refer to them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    public void createTables(SQLiteDatabase db) {
        db.execSQL(createThreadSql);
        db.execSQL(createSmsSql);
        db.execSQL(createAddressSql);
    }

    public void createTriggers(SQLiteDatabase db) {
        db.execSQL(triggerBeforeInsertSms);
        db.execSQL(triggerAfterInsertSms);
        db.execSQL(triggerDeleteThread);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
