/*
 * SQLite helper for ChatMessage.db, which holds chat threads, messages, users, a top-level value
 * and bid words. On first creation it runs every CREATE TABLE statement and then six triggers. The
 * triggers keep each Thread row's count, snippet, houseId, date, unread total, delete flag and
 * ownerId in step with Sms inserts and read updates. An upgrade to version 2 recreates the Sms
 * insert trigger and adds the customer-end trigger. getInstance hands out one shared helper.
 */
package com.lanberio.home.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开数据库，创建表和触发器
 */


public class DBOpenHelper extends SQLiteOpenHelper {


    /**
     * Raising this makes onUpgrade run on existing databases. onUpgrade only acts when the target
     * is 2.
     */
    private static final int DATABASE_VERSION = 2;

    public static final String TAG = DBOpenHelper.class.getSimpleName();

    /**
     * One row per conversation. count, snippet, houseId, date, hasUnread and isDelete are also
     * written by the Sms triggers below.
     */
    private String createThreadTable = "CREATE TABLE IF NOT EXISTS " + DataContract.ThreadTable.TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "chatUserId INTEGER NOT NULL," +
            "chatMeId INTEGER NOT NULL," +
            "houseId TEXT," +
            "ownerId TEXT," +
            "snippet TEXT," +
            "date Date," +
            "hasUnread  INTEGER DEFAULT 0," +
            "count INTEGER DEFAULT 0," +
            "has_attachment INTEGER DEFAULT 0," +
            "error_code INTEGER DEFAULT 0," +
            "topLevel INTEGER NOT NULL DEFAULT 0," +
            "isSwipedDelete INTEGER DEFAULT 0," +
            "isNotification INTEGER DEFAULT 0," +
            "isDelete INTEGER DEFAULT 0," +
            "data1 TEXT," +
            "data2 TEXT," +
            "data3 TEXT)";

    /**
     * msgKey is UNIQUE, so a message with an existing key is rejected. The triggers use threadid
     * to find the matching Thread._id.
     */
    private String createSmsTable = "CREATE TABLE IF NOT EXISTS " + DataContract.SmsTable.TABLE_NAME
            + " (_id INTEGER  PRIMARY KEY NOT NULL,"
            + "threadid INTEGER NOT NULL ,"
            + "msgKey TEXT NOT NULL UNIQUE ,"
            + "chatUserId INTEGER NOT NULL,"
            + "chatMeId INTEGER NOT NULL,"
            + "type INTEGER NOT NULL," +
            "sendtime Date," +
            "chatContent TEXT ," +
            "h5Message TEXT ," +
            "contentType INTEGER DEFAULT 0," +
            "localPath TEXT," +
            "netPath TEXT," +
            "status INTEGER DEFAULT 0," +
            "read INTEGER DEFAULT 0," +
            "houseId TEXT," +
            "ownerId TEXT," +
            "showBidword INTEGER DEFAULT 0," +
            "Bidword Text DEFAULT 0,"+
            "data1 TEXT," +
            "data2 TEXT," +
            "data3 TEXT," +
            "data4 TEXT," +
            "data5 TEXT)";

    private String createUserTable = "CREATE TABLE IF NOT EXISTS " + DataContract.AddressTable.TABLE_NAME
            + " (id INTEGER PRIMARY KEY," + "Nickname TEXT,"
            + "FaceUrl TEXT" + ")";

    private String createTopLevelTable = "CREATE TABLE IF NOT EXISTS " + DataContract.TopLevelTable.TABLE_NAME
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "topLevel  INTEGER DEFAULT 0,"
            + "data1 TEXT,"
            + "data2 TEXT"
            + ")";
    private String createWordTable = "CREATE TABLE IF NOT EXISTS "+DataContract.BidWordTable.TABLE_NAME+"("
            + DataContract.BidWordTable._id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            +DataContract.BidWordTable.word+"  TEXT,"
            +DataContract.BidWordTable.version+" INTEGER,"
            +DataContract.BidWordTable.notice+" TEXT)";

    /**
     * Used during upgrade, because create trigger without IF NOT EXISTS fails while a trigger of
     * that name still exists.
     */
    private String dropSmsTrigger = "drop Trigger UPDATE_THREAD_AFTER_INSERT_SMS;";

    /**
     * After each Sms insert it recounts the thread's messages whose type is not 4. It copies
     * chatContent to snippet unless contentType is 3 or 4, copies houseId, and copies sendtime to
     * date. It then recounts rows with read=0 into hasUnread and sets isDelete to 0. Example: a
     * thread holds two unread type-1 messages, and a type 1, contentType 0, read 0 message is
     * inserted; count and hasUnread both become 3.
     */
    private String updateThreadSmsTrigger = "create trigger UPDATE_THREAD_AFTER_INSERT_SMS after INSERT ON Sms " +
            "BEGIN" +
            " update Thread set count= (SELECT COUNT(Sms._id) FROM Sms LEFT JOIN Thread ON " +
            "Thread._id = Sms.threadid WHERE Sms.threadid  = new.threadid AND Sms.type != 4)WHERE Thread._id = new" +
            "" +
            ".threadid;" +
            " update Thread set snippet= (select Sms.chatContent from Sms where Sms._id=new" +
            "._id) where Thread._id=new.threadid AND  (NOT (new.contentType=4 or new.contentType=3));" +
            " update " +
            "Thread set houseId= (select Sms.houseId from Sms where Sms._id=new._id) where Thread" +
            "._id=new.threadid ;" +
            " update Thread set date = (select Sms.sendtime from Sms where Sms._id=new._id) where"
            + " Thread._id=new.threadid;update Thread set hasUnread = (select count(*) from Sms " +
            "where Sms.threadid=new.threadid AND Sms.read=0) where Thread._id=new.threadid;" +
            " update Thread set isDelete =0 where Thread._id=new.threadid;" +
            " END";
    /**
     * Sets the thread's ownerId only for type 1 messages whose ownerId is neither null nor 0.
     */
    private String updateThreadOwnerTrigger = "create trigger UPDATE_THREAD_AFTER_INSERT_SMS_BY_SELECTION " +
            "after INSERT ON Sms " +
            "WHEN new.ownerId IS NOT NULL AND new.ownerId<>0 " +
            " AND new.type=1 " +
            "BEGIN" +
            " update Thread set ownerId= new.ownerId where Thread._id=new.threadid;" +
            "END";
    /**
     * Runs before the insert. Any earlier contentType 1 messages in the same thread are deleted,
     * so the newest one is kept.
     */
    private String deleteQuerySmsTrigger = "create trigger DELETE_QUERY_SMS_BEFOREINSERT_NEW_QUERY_SMS " +
            "BEFORE INSERT ON Sms " +
            " WHEN new.contentType=1 " +
            "BEGIN" +
            " delete from Sms where Sms.threadid=new.threadid AND " +
            " Sms.contentType=1;" +
            "END";
    /**
     * Same rule for contentType 4: the new message replaces earlier ones in its thread. The
     * after-insert triggers therefore count a thread with the old rows already gone.
     */
    private String deleteCustomEndSmsTrigger = "create trigger DELETE_QUERY_SMS_BEFOREINSERT_NEW_QUERY_SMS_WHEN_CUST_END " +
            "BEFORE INSERT ON Sms " +
            " WHEN new.contentType=4 " +
            "BEGIN" +
            " delete from Sms where Sms.threadid=new.threadid AND " +
            " Sms.contentType=4;" +
            "END";

    /**
     * Any change to read recomputes hasUnread, but only for the thread of the updated row.
     */
    private String updateThreadUnreadTrigger = "create trigger UPDATE_SMS_AFTER_UPDATE_THREAD AFTER UPDATE OF read ON Sms " +
            "BEGIN " +
            "update Thread set hasUnread = (select count(*) from Sms where Sms.threadid=new.threadid AND " +
            "Sms.read=0)" +
            "where Thread._id=new.threadid;" +
            " END";

    /**
     * A positive topLevel written to a thread is copied to every TopLevel row, because the update
     * has no WHERE clause.
     */
    private String updateTopLevelTrigger = "create trigger UPDATE_TOPLEVEL_WHEN_UPDATE_THREAD AFTER UPDATE OF topLevel ON Thread " +
            "WHEN new.topLevel > 0 " +
            "BEGIN " +
            "update TopLevel set topLevel = new.topLevel;" +
            "END";

    private static DBOpenHelper instance;
    public DBOpenHelper(Context context){
        super(context,"ChatMessage.db",null,DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls still create one instance. Later calls ignore their
     * Context.
     */
    public static synchronized DBOpenHelper getInstance(Context context){
        if(instance == null){
            instance = new DBOpenHelper(context);
        }
        return instance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createTriggers(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only newVersion is checked, so any upgrade that ends at 2 runs these steps. The insert
        // trigger is dropped first, then recreated from the current text.
        if(newVersion == 2) {
            db.execSQL(deleteCustomEndSmsTrigger);
            db.execSQL(dropSmsTrigger);
            db.execSQL(updateThreadSmsTrigger);

        }
    }
    /**
     * Tables are created before the triggers, because each trigger is declared on Sms or Thread
     * and those tables must already exist.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(createThreadTable);
        db.execSQL(createSmsTable);
        db.execSQL(createUserTable);
        db.execSQL(createTopLevelTable);
        db.execSQL(createWordTable);
    }

    private void createTriggers(SQLiteDatabase db){
        db.execSQL(updateThreadSmsTrigger);
        db.execSQL(updateThreadUnreadTrigger);
        db.execSQL(updateTopLevelTrigger);
        db.execSQL(deleteQuerySmsTrigger);
        db.execSQL(updateThreadOwnerTrigger);
        db.execSQL(deleteCustomEndSmsTrigger);
    }
}
