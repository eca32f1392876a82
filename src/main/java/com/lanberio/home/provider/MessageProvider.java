/*
 * Serves the app's chat database through a ContentProvider: the Sms, Thread, Address, BidWord and
 * TopLevel tables named in DataContract. A shared UriMatcher maps URI paths to integer codes, and
 * query, insert, update and delete each switch on that code and hand off to a helper. Most helpers
 * get their database from the DBOpenHelper singleton and run their one statement inside their own
 * transaction. A message insert skips duplicate msgKeys, derives read state, word-list notice,
 * short-link code and content type, upserts the sender's Address row, and fires change
 * notifications chosen by direction and content type. Inserting on the conversations path finds or
 * creates a Thread row and returns its id in the URI, and threadid is one of the keys a message
 * insert requires.
 */
package com.lanberio.home.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.util.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MessageProvider extends ContentProvider {
    /**
     * Set once in onCreate from the DBOpenHelper singleton; every helper below opens its database
     * through it.
     */
    private DBOpenHelper dbHelper;

    public static final String AUTHORITY = "com.lanberio.home";

    /**
     * Match codes for the UriMatcher; they only need to be distinct, which is why
     * SMS_CONVERSATIONS_NOTIFY can sit at 19 out of sequence.
     */
    private static final int SMS = 0;

    private static final int SMS_ID = 1;

    private static final int SMS_INBOX = 2;

    private static final int SMS_INBOX_ID = 3;

    private static final int SMS_SENT = 4;

    private static final int SMS_SENT_ID = 5;

    private static final int SMS_DRAFT = 6;

    private static final int SMS_DRAFT_ID = 7;

    private static final int SMS_OUTBOX = 8;

    private static final int SMS_OUTBOX_ID = 9;

    private static final int SMS_CONVERSATIONS = 10;

    /**
     * Matched by conversations_notify/<threadId>; query returns that thread's messages newest
     * first, with caller-supplied filter and limit text.
     */
    private static final int SMS_CONVERSATIONS_NOTIFY = 19;

    private static final int SMS_CONVERSATIONS_ID = 11;

    private static final int ADDRESS = 12;

    private static final int ADDRESS_ID = 13;

    private static final int SMS_NOTIFY = 14;

    private static final int SMS_NOTIFY_ID = 15;

    /**
     * Matched by notifications_query; query returns Thread rows joined to Address under the
     * caller's selection.
     */
    private static final int SMS_NOTIFY_QUERY = 16;

    /**
     * Matched by topLevel; query reads the TopLevel table, seeding it with a value of 1 when it is
     * empty.
     */
    private static final int SMS_TOP_LEVEL = 17;

    //搜索框的敏感词匹配
    private static final int BIDWORDS = 18;


    /**
     * Matched by sms_address; query returns Sms rows joined to Address under the caller's
     * selection.
     */
    private static final int SMS_ADDRESS = 20;
    /**
     * Static but rebuilt by each constructor, so every instance uses the matcher built last; the
     * registrations are identical each time.
     */
    private static UriMatcher matcher;

    public MessageProvider() {
        // NO_MATCH makes unregistered paths match -1, which falls to the default branches and
        // yields null or 0.
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, "sms", SMS);
        // A # segment matches digits only, so sms/abc matches no code.
        matcher.addURI(AUTHORITY, "sms/#", SMS_ID);
        matcher.addURI(AUTHORITY, "inbox", SMS_INBOX);
        matcher.addURI(AUTHORITY, "inbox/#", SMS_INBOX_ID);
        matcher.addURI(AUTHORITY, "sent", SMS_SENT);
        matcher.addURI(AUTHORITY, "notification", SMS_NOTIFY);
        matcher.addURI(AUTHORITY, "notification/#", SMS_NOTIFY_ID);
        matcher.addURI(AUTHORITY, "sent/#", SMS_SENT_ID);
        matcher.addURI(AUTHORITY, "draft", SMS_DRAFT);
        matcher.addURI(AUTHORITY, "draft/#", SMS_DRAFT_ID);
        matcher.addURI(AUTHORITY, "outbox", SMS_OUTBOX);
        matcher.addURI(AUTHORITY, "outbox/#", SMS_OUTBOX_ID);
        matcher.addURI(AUTHORITY, "conversations", SMS_CONVERSATIONS);
        matcher.addURI(AUTHORITY, "conversations_notify/#", SMS_CONVERSATIONS_NOTIFY);
        matcher.addURI(AUTHORITY, "conversations/#", SMS_CONVERSATIONS_ID);
        matcher.addURI(AUTHORITY, "address", ADDRESS);
        matcher.addURI(AUTHORITY, "address/#", ADDRESS_ID);
        matcher.addURI(AUTHORITY, "notifications_query", SMS_NOTIFY_QUERY);
        matcher.addURI(AUTHORITY, "topLevel", SMS_TOP_LEVEL);

        matcher.addURI(AUTHORITY, "bidWords", BIDWORDS);

        matcher.addURI(AUTHORITY, "sms_address", SMS_ADDRESS);
    }

    @Override
    public boolean onCreate() {
        // Only the helper is fetched here; no database is opened until a query, insert, update or
        // delete asks for one.
        dbHelper = DBOpenHelper.getInstance(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                    String[] selectionArgs, String sortOrder) {
        // Registered codes without a case here, such as inbox, sent or sms/#, fall through and
        // return null, as unmatched URIs do.
        int type = matcher.match(uri);

        switch (type) {
            case SMS: {
                Cursor cursor = querySms(projection, selection, selectionArgs, sortOrder);
                return cursor;
            }
            case SMS_CONVERSATIONS_NOTIFY: {
                // Segment 0 is conversations_notify and segment 1 is the numeric thread id that
                // the # pattern guarantees.
                String threadId = uri.getPathSegments().get(1);
                // Projection and selectionArgs are dropped. Selection is added as an AND clause,
                // and sortOrder is appended after the fixed ORDER BY, so it carries LIMIT text
                // rather than a sort.
                return querySmsByThreadPaged(threadId, selection, sortOrder);
            }
            case SMS_CONVERSATIONS: {
                // Only selection is used, spliced into raw SQL; projection, selectionArgs and
                // sortOrder are ignored.
                return queryConversations(selection);
            }
            case SMS_CONVERSATIONS_ID: {
                String threadId = uri.getPathSegments().get(1);
                Cursor cursor = querySmsByThread(threadId);
                return cursor;
            }
            case SMS_NOTIFY_QUERY: {
                // projection and sortOrder are not used on this path; the order is fixed to
                // topLevel and then date, both descending.
                Cursor cursor = queryThreadWithAddress(projection, selection, selectionArgs, sortOrder);
                return cursor;
            }
            case SMS_TOP_LEVEL: {
                return queryTopLevel(projection, selection, selectionArgs, sortOrder);
            }

            case BIDWORDS:
                return queryBidWords(projection, selection, selectionArgs, sortOrder);

            case SMS_ADDRESS:
                return querySmsWithAddress(projection, selection, selectionArgs, sortOrder);
            default:
                break;
        }
        return null;
    }

    /**
     * Plain table query over BidWord; matchBidWord calls it with all nulls to read every row.
     */
    private Cursor queryBidWords(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        try {
            // Each helper brackets its statement in a transaction and marks it successful in
            // finally, so it is committed even if the statement threw; the exception is printed
            // and the cursor stays null.
            db.beginTransaction();
            c = db.query(DataContract.BidWordTable.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        } catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

        return c;
    }

    /**
     * Uses the writable database because an empty TopLevel table is seeded before the result is
     * returned.
     */
    private Cursor queryTopLevel(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = null;
        //没有记录时先插入默认值1，再重新查询
        try {
            db.beginTransaction();
            c  = db.query(DataContract.TopLevelTable.TABLE_NAME, new String[]{"topLevel"}, selection, selectionArgs, null, null, sortOrder);
            // Example: with no rows, a row with topLevel=1 is inserted and the same query runs
            // again, so the caller sees 1. A selection that filters out every row also triggers an
            // insert on each call.
            if(c.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("topLevel", 1);
                db.insert(DataContract.TopLevelTable.TABLE_NAME, null, values);

                c  = db.query(DataContract.TopLevelTable.TABLE_NAME, new String[]{"topLevel"}, selection, selectionArgs, null, null, sortOrder);
            }
        } catch(Exception e) {
            e.printStackTrace();
            c = null;
        }finally {
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return c;
    }

    /**
     * Reads Sms under the caller's selection; projection and args pass straight to
     * SQLiteDatabase.query.
     */
    private Cursor querySms(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        try {
            if(sortOrder == null) {
                // Without a caller order, messages come back oldest first by sendtime; the string
                // is used as the ORDER BY clause exactly as written.
                sortOrder = " sendtime asc; ";
            }
            db.beginTransaction();
            c = db.query(DataContract.SmsTable.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return c;
    }

    /**
     * Joins each Sms row to the Address row whose id equals its chatUserId, so the sender's
     * Nickname and FaceUrl come back with the message; rows without an Address keep null in those
     * columns.
     */
    private Cursor querySmsWithAddress(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = null;
        Cursor c = null;
        db = dbHelper.getReadableDatabase();
        String sql ="select * from Sms Left Join Address on Sms.chatUserId=Address.id where ";
        // selection is required here: when it is null the SQL ends with where, rawQuery throws,
        // the exception is caught and null is returned. projection and sortOrder are ignored.
        if(selection != null) {
            sql = sql + selection;
        }

        try {
            db.beginTransaction();
            c = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return c;
    }

    private Cursor queryThreadWithAddress(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = null;
        Cursor c = null;
        db = dbHelper.getReadableDatabase();
        // selection is concatenated unconditionally, so callers must supply it; a null would be
        // written into the SQL as the word null.
        String sql = "select * from Thread Left Join Address on Thread.chatUserId=Address.id  where "
                + selection + " order by topLevel DESC ,date DESC;";
        try {
            db.beginTransaction();
            c  = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return c;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = 0;

        // type first holds the match code and is then reused for the box value stored in the Sms
        // type column.
        type = matcher.match(uri);

        Uri insertUri = null;
        // Never reassigned, so the table check below always passes and every code that reaches it
        // ends in insertSms.
        String tableName = DataContract.SmsTable.TABLE_NAME;

        // Maps the path to a box value: inbox 1, sent 2, outbox 3, draft 4. sms reads the value
        // from values, and codes not handled here get 0 and still go on to insertSms.
        switch (type) {

            case SMS_SENT:
                type = 2;
                break;

            case SMS_INBOX:
                type = 1;
                break;

            case SMS_OUTBOX:
                type = 3;
                break;

            case SMS_DRAFT:
                type = 4;
                break;

            case SMS_CONVERSATIONS: {
                return getOrCreateThread(uri,values);
            }

            case SMS:
                Integer boxId = values.getAsInteger("type");
                // Example: an sms insert without a type key is stored as a received message (type
                // 1) and takes the inbox notification path.
                type = boxId != null ? boxId : 1;
                break;

            case BIDWORDS:
                return insertBidWord(uri, values);

            default:
                type = 0;
                break;
        }

        if (DataContract.SmsTable.TABLE_NAME.equals(tableName)) {
            insertUri = insertSms(type, values);
        }
        return insertUri;

    }

    /**
     * Inserts values as given into BidWord and returns the URI with the new row id, or null when
     * insert reports -1 or throws.
     */
    private Uri insertBidWord(Uri uri, ContentValues values) {
        Uri insertUri = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            long bidWordId = db.insert(DataContract.BidWordTable.TABLE_NAME, null, values);
            if(bidWordId != -1) {
                insertUri = Uri.withAppendedPath(DataContract.BidWordTable.URI, "" + bidWordId);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally{
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

        return insertUri;
    }

    /**
     * Returns the inbox or sent URI of the stored message, or null when required keys are missing
     * or nothing was written. Type 1 means received; every other value is handled as sent.
     */
    private Uri insertSms(int type,ContentValues values) {

        Uri messageInsertUri = null;

        Integer chatUserId = values.getAsInteger("chatUserId");
        Integer chatMeId = values.getAsInteger("chatMeId");
        Integer threadid = values.getAsInteger("threadid");
        String msgKey = values.getAsString("msgKey");
        // chatUserId, chatMeId, threadid and msgKey must all be present; if any one is missing
        // nothing is written and only an error line is logged.
        if (chatMeId != null && chatUserId != null && threadid != null && msgKey != null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            long insertid = -1;
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                // msgKey is the duplicate key: a second insert with the same key returns the
                // existing row's URI and sends no notification, because insertid stays -1.
                cursor = db.query(DataContract.SmsTable.TABLE_NAME, new String[]{"_id"}, "msgKey=?", new String[]{msgKey}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    //已存在的消息直接返回其地址，不再通知
                    long existingId = cursor.getLong(0);

                    if (type == 1) {
                        messageInsertUri = Uri.parse("content://com.lanberio.home/inbox/" + existingId);
                    } else {
                        messageInsertUri = Uri.parse("content://com.lanberio.home/sent/" + existingId);
                    }

                } else {

                    // A fresh ContentValues is built, so only the columns listed here reach Sms;
                    // other keys such as Nickname and FaceUrl are used only for Address.
                    ContentValues messageValue = new ContentValues();
                    messageValue.put("threadid", threadid);
                    messageValue.put("houseId", values.getAsString("houseId"));
                    messageValue.put("_id", values.getAsInteger("_id"));
                    messageValue.put("chatMeId", chatMeId);
                    messageValue.put("chatUserId", chatUserId);
                    messageValue.put("type", type);
                    messageValue.put("ownerId", values.getAsString("ownerId"));
                    if(values.containsKey("status")) {
                        messageValue.put("status", values.getAsInteger("status"));
                    }

                    String content = null;
                    // Received messages start unread and sent ones start read. The placeholder
                    // text chosen here is stored only for picture messages (contentType 2).
                    if (type == 1) {
                        messageValue.put("read", 0);
                        //接收的是一张图片,显式地插入一条"[图片]"的短信
                        content = getContext().getString(R.string.receive_one_pic);
                    } else {
                        messageValue.put("read", 1);
                        //发送的是一张图片，显式地插入一条"[图片]我已经发出去了"的短信
                        content = getContext().getString(R.string.send_one_pic);
                    }

                    // data1 is stored as given; the value "3" turns off word matching below and
                    // changes which notifications fire.
                    String isNotification = values.getAsString("data1");
                    messageValue.put("data1", isNotification);

                    Integer contentType = values.getAsInteger("contentType");
                    // Every content type except 2 takes the text path, including a missing
                    // contentType. chatContent must be non-null here: extractShortLink calls
                    // toLowerCase on it, and the outer handler would catch the exception with no
                    // row inserted.
                    if (contentType == null || contentType != 2) {
                        //does it have a bidword?
                        //针对文字消息的显式处理
                        String chatContent = values.getAsString("chatContent");
                        StringBuilder build = new StringBuilder();

                        //data1为"3"的消息不做敏感词处理
                        if("3".equals(isNotification)) {
                            // With data1 "3", contentType 3 or 4 marks even a received message as
                            // read.
                            if (contentType != null && (contentType == 4
                                    || contentType == 3)) {
                                messageValue.put("read", 1);
                            }
                            if (contentType != null && 4 == contentType) {
                                // showBidword "2" is set only when data1 is "3", contentType is 4
                                // and AppConfig.forceLogout is true.
                                if(AppConfig.forceLogout) {
                                    messageValue.put("showBidword", "2");
                                }
                            }

                        } else {
                            // On a match, the notice text from the first BidWord row is saved in
                            // Bidword, with showBidword "1".
                            if (matchBidWord(chatContent, build)) {
                                messageValue.put("Bidword", build.toString());
                                messageValue.put("showBidword", "1");
                            }
                        }
                        //提取链接
                        build = new StringBuilder();

                        // A short link found in the text replaces the content type with 101 and
                        // stores the extracted code in netPath; otherwise the caller's contentType
                        // is kept, defaulting to 1.
                        if(extractShortLink(chatContent, build)) {
                            messageValue.put("contentType", 101);
                            messageValue.put("netPath",build.toString());
                        } else {
                            messageValue.put("contentType", (contentType == null ? 1 : contentType));
                        }
                        //如果是文章链接的消息
                        if(contentType != null && contentType == 1002) {
                            // For contentType 1002, the caller's netPath replaces any extracted
                            // short-link code, and localPath is kept as well.
                            messageValue.put("netPath", values.getAsString("netPath"));
                            messageValue.put("localPath", values.getAsString("localPath"));
                        }
                        messageValue.put("chatContent", chatContent);
                        messageValue.put("h5Message", values.getAsString("h5Message"));
                    } else {//接收到的是一条图片消息或者拍照的内容,图片(多张)聊天
                        // Picture path: the placeholder becomes the shown text, and the incoming
                        // chatContent, which holds the picture location, moves to netPath.
                        messageValue.put("chatContent", content);
                        messageValue.put("contentType", contentType);
                        String hasPic= values.getAsString("chatContent");
                        messageValue.put("netPath", hasPic);
                        messageValue.put("localPath", values.getAsString("localPath"));
                    }

                    messageValue.put("msgKey", values.getAsString("msgKey"));
                    if(values.containsKey("sendtime")) {
                        // A caller-supplied sendtime is stored as given. Otherwise the current
                        // local time is stored as yyyy-MM-dd HH:mm:ss, whose string order matches
                        // time order for the default sendtime sort.
                        messageValue.put("sendtime", values.getAsString("sendtime"));
                    }else{
                        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date());
                        messageValue.put("sendtime", time);
                    }

                    // Runs in the same transaction as the duplicate check above and the Address
                    // upsert below.
                    insertid = db.insert(DataContract.SmsTable.TABLE_NAME, null, messageValue);
                    //对是否有Address进行跟新
                    upsertAddress(db, values, chatUserId);
                }
            } catch (Exception e) {
                // Because the transaction is marked successful in finally, an Sms row inserted
                // before a failure in upsertAddress stays committed, and insertid still holds its
                // id.
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Notifications and the returned URI depend on insertid, so duplicates and failed
            // inserts notify nobody.
            if (insertid != -1) {
                if (type == 1) {
                    //收到的消息需要通知
                    Integer contype = values.getAsInteger("contentType");
                    if (contype != null && contype == 1002) {//通知and文章
                        getContext().getContentResolver().notifyChange(DataContract.SmsTable.URI_ARTICLE, null);
                        getContext().getContentResolver().notifyChange(DataContract.ThreadTable.URI_NOTIFY_ARTICLE, null);
                    } else if (contype != null && contype == 1001) {//通知
                        getContext().getContentResolver().notifyChange(DataContract.SmsTable.URI_NOTIFICATION, null);
                        getContext().getContentResolver().notifyChange(DataContract.ThreadTable.URI_NOTIFY, null);
                    } else {
                        // Example: a received message with data1 "3" and contentType 4 notifies
                        // only URI_INBOX, while contentType 1 or no contentType also notifies
                        // URI_CHAT_RECEIVER.
                        if("3".equals(values.getAsString("data1"))) {
                            Integer chatContentType = values.getAsInteger("contentType");
                            if(chatContentType == null || (chatContentType != 3
                                    && chatContentType != 4)) {
                                getContext().getContentResolver().notifyChange(DataContract.ThreadTable.URI_CHAT_RECEIVER, null);
                            }
                        } else {
                            getContext().getContentResolver().notifyChange(DataContract.ThreadTable.URI_CHAT_RECEIVER, null);
                        }
                        getContext().getContentResolver().notifyChange(DataContract.SmsTable.URI_INBOX, null);
                    }
                    messageInsertUri = Uri.parse("content://com.lanberio.home/inbox/" + insertid);
                } else {
                    //通知用户所在的列表，该列表的会话有新的消息发送出去
                    getContext().getContentResolver().notifyChange(DataContract.SmsTable.URI_SENT, null);
                    getContext().getContentResolver().notifyChange(DataContract.ThreadTable.URI_CHAT_SEND, null);
                    // Outbox, draft and box 0 inserts also land here and get a sent URI.
                    messageInsertUri = Uri.parse("content://com.lanberio.home/sent/" + insertid);
                }
            }
        } else {
            // All four required keys are logged, so the line shows which one was null.
            LogHelper.Logger2.e("MessageProvider", "insertMessage ,me=" + chatMeId + ",chatuserid=" + chatUserId
                    + ",threadid=" + threadid + ",msgKey=" + msgKey);
        }

        return messageInsertUri;
    }

    /**
     * Marker searched for case-insensitively in message text; the 8 characters after it are taken
     * as the link code.
     */
    private static final String SHORTLINK = "www.onehome.me/h/";
    private boolean extractShortLink(String source,StringBuilder extractBuilder) {
        // Only the search is case-insensitive; the code is cut from the original string, so its
        // letter case is kept.
        int index = source.toLowerCase().indexOf(SHORTLINK);
        if(index >= 0) {
            index = index + SHORTLINK.length();
            //一个id的大小
            int size = 8;
            // Example: with the 17-character marker at index 10, the code starts at 27, and the
            // text must be at least 35 characters long. A shorter tail returns false and leaves
            // the builder untouched.
            if( (index + size) <= source.length()) {
                extractBuilder.append(source.substring(index, index + size));
                return true;
            }
        }
        return false;
    }


    //匹配敏感词，命中时把提示语写入build
    private boolean matchBidWord(String chatContent,StringBuilder build) {
        // Reads the whole BidWord table; queryBidWords catches its own exceptions, so a failure
        // there gives a null cursor and no match.
        Cursor cursor = queryBidWords(null, null, null, null);
        if(cursor != null) {
            try{
                //只取第一行
                if(cursor.moveToFirst()) {
                    // Column word holds a comma-separated list and column notice holds the text to
                    // record on a match; only the first row is consulted.
                    String words = cursor.getString(cursor.getColumnIndex(DataContract.BidWordTable.word));
                    String notice = cursor.getString(cursor.getColumnIndex(DataContract.BidWordTable.notice));
                    if(!TextUtils.isEmpty(words)) {
                        String[] wordsArray = words.split(",");
                        if(wordsArray != null) {
                            for(String word : wordsArray) {
                                // Case-sensitive substring test: content "abc" with the list "x,b"
                                // matches at "b" and appends the notice. A null chatContent throws
                                // here and is caught, giving false.
                                int index = chatContent.indexOf(word);
                                if(index >= 0) {
                                    build.append(notice);
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //关闭游标
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Keeps one Address row per chatUserId, written on the caller's database inside the caller's
     * open transaction.
     */
    private void upsertAddress(SQLiteDatabase db,ContentValues values,int chatUserId){
        Cursor cursor = null;

        ContentValues addressValue = new ContentValues();
        // Both keys are always put, so a message without Nickname or FaceUrl sets those columns to
        // null on an existing row.
        addressValue.put("Nickname",values.getAsString("Nickname"));
        addressValue.put("FaceUrl",values.getAsString("FaceUrl"));

        try {
           boolean hasAdress = false;
            cursor =  db.query(DataContract.AddressTable.TABLE_NAME, new String[]{"id"}, "id=?",
                    new String[]{"" + chatUserId}, null, null, null);
            hasAdress = cursor != null;
            // A row with this id already exists, so only the name and avatar columns are
            // rewritten.
            if(hasAdress & cursor.moveToFirst())//如果存在了
            {
                db.update(DataContract.AddressTable.TABLE_NAME, addressValue, "id=?",
                        new String[]{"" + chatUserId});
            }else{
                // A new row takes the chat user's id as its own, which is the key the Sms and
                // Thread joins use.
                addressValue.put("id", chatUserId);
                db.insert(DataContract.AddressTable.TABLE_NAME, null, addressValue);
            }
        }finally{
            if(cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * houseId is required for ordinary threads (isNotification null or 0); any other
     * isNotification value allows an empty houseId. Example: isNotification 1 with houseId ""
     * returns true.
     */
    private boolean isValidThreadArgs(String houseId, Integer isNotification) {
        if(isNotification == null) {
            if(TextUtils.isEmpty(houseId)) {
                LogHelper.Logger2.e("MessageProvider","getOrCreateThreadIs houseid="+houseId);
                return false;
            }
        } else {
            if(isNotification == 0) {
                if(TextUtils.isEmpty(houseId)) {
                    LogHelper.Logger2.e("MessageProvider","getOrCreateThreadIs houseid="+houseId);
                    return false;
                }
            }
        }
        return true;
    }

    private Uri getOrCreateThread(Uri uri, ContentValues values) {

        Uri threadUri = null;

        String houseId = values.getAsString("houseId");
        Integer chatUserId = values.getAsInteger("chatUserId");
        Integer chatMeId = values.getAsInteger("chatMeId");
        Integer isNotification = values.getAsInteger("isNotification");

        //houseId not null必须要有
        if(isValidThreadArgs(houseId, isNotification) && chatMeId != null && chatUserId != null) {

            SQLiteDatabase db = null;

            Cursor cursor = null;
            long threadId = -1;
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                //系统通知的表不允许出现重复的数据
                if(isNotification==null||isNotification == 0) {
                    // Ordinary threads are unique per chatUserId and chatMeId pair; houseId is not
                    // part of the lookup.
                    cursor = db.query(DataContract.ThreadTable.TABLE_NAME, new String[]{"_id"}," chatUserId=? AND chatMeId=?  ",
                            new String[]{chatUserId + "", chatMeId + ""}, null, null, null);
                }else{
                    // Notification threads are unique per isNotification value and chatMeId,
                    // whatever the chatUserId. Both values are Integers, so the concatenated SQL
                    // holds only numbers.
                    cursor = db.query(DataContract.ThreadTable.TABLE_NAME, new String[]{"_id"},
                            " isNotification=" + isNotification + " AND chatMeId=" + chatMeId, null, null, null, null);
                }


                if (cursor != null && cursor.moveToFirst()) {
                    // An existing thread is returned unchanged; the incoming houseId, ownerId and
                    // date are not applied.
                    threadId = cursor.getInt(0);
                } else {
                    ContentValues threadValue = new ContentValues();
                    threadValue.put("houseId", houseId);
                    threadValue.put("chatUserId", chatUserId);
                    threadValue.put("chatMeId", chatMeId);
                    threadValue.put("ownerId", values.getAsString("ownerId"));

                    // Notification threads get topLevel Integer.MAX_VALUE, so the topLevel DESC
                    // order in the thread queries lists them above all ordinary threads, which
                    // start at 0.
                    if(isNotification!=null&&isNotification!=0){
                        threadValue.put("topLevel",Integer.MAX_VALUE);
                    }else {
                        threadValue.put("topLevel", 0);
                    }
                    // Stored as 0 when absent, so the lookup above finds this thread again as an
                    // ordinary one.
                    threadValue.put("isNotification", isNotification == null ? 0 : isNotification);

                    if(values.containsKey("date")) {
                        threadValue.put("date", values.getAsString("date"));
                    } else {
                        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date());
                        threadValue.put("date", time);
                    }

                    threadId = db.insert(DataContract.ThreadTable.TABLE_NAME, null, threadValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
                if(cursor != null) {
                    cursor.close();
                }
            }
            // Built even when the try failed; threadId then still holds -1, and the URI ends in
            // -1.
            threadUri = Uri.parse("content://com.lanberio.home/conversations/" + threadId);
        } else {
            LogHelper.Logger2.e("MessageProvider","getOrCreateThreadIs me="+chatMeId+",sender="+chatUserId);
        }
        return threadUri;
    }

    /**
     * Only bidWords deletes rows; every other URI returns 0 without touching the database.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount = 0;
        int type = matcher.match(uri);
        switch (type) {
            case BIDWORDS:
                return deleteBidWords(selection, selectionArgs);
        }

        return deleteCount;
    }

    /**
     * Deletes BidWord rows under the caller's selection; with a null selection every row is
     * deleted, and the returned count covers them all.
     */
    private int deleteBidWords(String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            count = db.delete(DataContract.BidWordTable.TABLE_NAME, selection, selectionArgs);
        } catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return count;
    }

    /**
     * Each case narrows the caller's selection to its box or id and then hands off to updateSms or
     * updateThread with the notification URIs for that path.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int updateCount = 0;

        int type = matcher.match(uri);

        switch (type) {

            case SMS_INBOX: {
                // The caller's selection is put in parentheses so its own OR cannot escape the
                // type filter: "read=0 OR x=1" becomes "(read=0 OR x=1) AND type=1".
                String inboxSelection = selection == null ? "type=1"
                        : "(" + selection + ") AND type=1";
                // contentType only picks the notification URI: 1002 notifies the article thread
                // list, 1001 the notification list, and any other value the chat receiver update
                // URI.
                Integer contentType = values.getAsInteger("contentType");
                Uri notify = DataContract.ThreadTable.URI_CHAT_RECEIVER_UPDATE;
                if (contentType != null) {
                    if (contentType == 1002) {
                        notify = DataContract.ThreadTable.URI_NOTIFY_ARTICLE;
                    } else if (contentType == 1001) {
                        notify = DataContract.ThreadTable.URI_NOTIFY;
                    }
                    // Removed before the update, so a contentType passed on this path is never
                    // written to Sms.
                    values.remove("contentType");
                }
                updateSms(values, inboxSelection, selectionArgs, notify);
            }
            break;

            case SMS_SENT: {
                String selection2 = selection == null ? "type=2"
                        : "(" + selection + ") AND type=2";
                updateSms(values, selection2, selectionArgs,
                        DataContract.SmsTable.URI_SENT);
            }
            break;
            case SMS_CONVERSATIONS_ID: {
                // The thread id comes from the last path segment, which the # pattern limits to
                // digits.
                String threadSelection = selection == null ? "_id=" + uri.getLastPathSegment()
                        : "(" + selection + ") AND _id=" + uri.getLastPathSegment();
                // URI_CHAT_SEND is notified even when no row matched, because updateThread does
                // not check the count.
                updateThread(uri, values, threadSelection, selectionArgs, DataContract.ThreadTable.URI_CHAT_SEND);
            }
            break;

            case SMS_CONVERSATIONS: {
                // No notification is sent on this path.
                updateThread(uri, values, selection, selectionArgs);
            }
            break;

            case SMS:
                // Updates Sms under the caller's selection alone and sends no notification.
                updateSms(values, selection, selectionArgs);
                break;

            case SMS_ID: {
                String smsSelection = selection == null ? "_id=?" : "(" + selection + ") AND _id=?";
                // The id is appended as the last bound argument to line up with the trailing ?:
                // args ["0"] with sms/42 become ["0","42"], and null args become ["42"].
                String[] smsArgs = selectionArgs == null ? new String[1]
                        : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
                smsArgs[smsArgs.length - 1] = uri.getLastPathSegment();
                updateSms(values, smsSelection, smsArgs,
                        DataContract.SmsTable.URI_INBOX);
            }
            break;
            default:
                break;
        }

        return updateCount;
    }

    /**
     * Runs the update inside a transaction and then notifies each extra URI, whatever the row
     * count.
     */
    private void updateThread(Uri uri, ContentValues values, String selection,
                              String[] selectionArgs, Uri... extraUris) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.update(DataContract.ThreadTable.TABLE_NAME, values, selection, selectionArgs);
            if (extraUris != null) {
                for (Uri u : extraUris) {
                    getContext().getContentResolver().notifyChange(u, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    /**
     * Works like updateThread, but notifications go out only when at least one Sms row changed.
     */
    private void updateSms(ContentValues values, String selection,
                           String[] selectionArgs, Uri... extraUris) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            int count = db.update(DataContract.SmsTable.TABLE_NAME, values,
                    selection, selectionArgs);
            if (count > 0 && extraUris != null) {
                for (Uri u : extraUris) {
                    getContext().getContentResolver().notifyChange(u, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

    }

    /**
     * Unlike the other helpers, this one is public. It returns threads not marked deleted, with
     * notification threads first (highest topLevel) and then the newest date.
     */
    public Cursor queryConversations(String where) {
        SQLiteDatabase db = null;
        Cursor c = null;

        // where is spliced into raw SQL in parentheses and run with no bound arguments, so any
        // values must be written into it literally.
        String sql = "select * from Thread Left Join Address on Thread.chatUserId=Address.id  where "
                + ((where == null) ? (" isDelete=0 ") : ("(" + where + ") AND isDelete=0")) + " order by topLevel DESC ,date DESC" + ";";
        db = dbHelper.getReadableDatabase();
        try {
            db.beginTransaction();
            c = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        return c;
    }

    /**
     * Returns every message of one thread, oldest first, each joined to the sender's Address row;
     * a null id returns null without opening the database.
     */
    private Cursor querySmsByThread(String ithreadid) {
        if (ithreadid != null) {
            Cursor c = null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            try {
                db.beginTransaction();
                // The thread id is bound as an argument rather than concatenated.
                c = db.rawQuery("select * from Sms Left Join Address on Sms.chatUserId=Address.id where threadid=? order by sendtime asc"
                        + ";", new String[]{ithreadid});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
            return c;
        }
        return null;
    }

    /**
     * Newest-first page of one thread's messages; orgerAndLimit is appended after ORDER BY
     * sendtime DESC, so it is expected to hold a LIMIT clause.
     */
    private Cursor querySmsByThreadPaged(String ithreadid, String extraSelection,String orgerAndLimit) {
        if (ithreadid != null) {
            Cursor c = null;
            String extra = "";
            if(!TextUtils.isEmpty(extraSelection)) {
                // Example: extraSelection "type=1" and orgerAndLimit "limit 20 offset 40" give
                // "where threadid=? AND type=1 order by sendtime DESC limit 20 offset 40;".
                extra = " AND " + extraSelection;
            }
            String limit = "";
            if(!TextUtils.isEmpty(orgerAndLimit)) {
                limit = orgerAndLimit;
            }
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            try {
                db.beginTransaction();
                c = db.rawQuery("select * from Sms Left Join Address on Sms.chatUserId=Address.id where threadid=? "
                        +extra+" order by sendtime DESC "+limit+";", new String[]{ithreadid});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
            return c;
        }
        return null;
    }
}
