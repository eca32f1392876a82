package com.lanberio.home.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Content provider for the Sms table (authority onehome.sms), backed by the SmsDatabaseHelper
 * singleton, with the URIs of Contract.SmsContract: inbox, sent and outbox insert a message of
 * that box (type 1, 2, 3) and query that box; conversations/&lt;tid&gt; reads one thread's messages
 * with the sender's Address name and face; sms_without_userinfo reads Sms rows alone; sms/&lt;id&gt;
 * reads one message.
 */
public class SmsProvider extends ContentProvider {

    public static final String AUTHORITY = "onehome.sms";
    private static final int INBOX = 1, SENT = 2, OUTBOX = 3, CONVERSATION = 4, WITHOUT_USERINFO = 5, SMS_ID = 6;
    private static final String WITH_USERINFO = "Sms left join Address on Sms.chatUserId=Address.userId";
    private static final String[] USERINFO_COLUMNS = {"Sms.*", "Address.nickName", "Address.faceUrl"};
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(AUTHORITY, "inbox", INBOX);
        uriMatcher.addURI(AUTHORITY, "sent", SENT);
        uriMatcher.addURI(AUTHORITY, "outbox", OUTBOX);
        uriMatcher.addURI(AUTHORITY, "conversations/#", CONVERSATION);
        uriMatcher.addURI(AUTHORITY, "sms_without_userinfo", WITHOUT_USERINFO);
        uriMatcher.addURI(AUTHORITY, "sms/#", SMS_ID);
    }

    SmsDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = SmsDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setStrict(true);
        int match = uriMatcher.match(uri);
        switch (match) {
            case INBOX:
            case SENT:
            case OUTBOX:
                builder.setTables(Contract.SmsContract.TABLE_NAME);
                builder.appendWhere(Contract.SmsContract.COLUMN_type + "=" + match);
                break;
            case CONVERSATION:
                builder.setTables(WITH_USERINFO);
                builder.appendWhere("Sms." + Contract.SmsContract.COLUMN_threadid + "=");
                builder.appendWhereEscapeString(uri.getLastPathSegment());
                projection = USERINFO_COLUMNS;
                break;
            case SMS_ID:
                builder.setTables(WITH_USERINFO);
                builder.appendWhere("Sms._id=");
                builder.appendWhereEscapeString(uri.getLastPathSegment());
                projection = USERINFO_COLUMNS;
                break;
            case WITHOUT_USERINFO:
                builder.setTables(Contract.SmsContract.TABLE_NAME);
                break;
            default:
                return null;
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Contract.SmsContract.Uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        if (match != INBOX && match != SENT && match != OUTBOX) {
            return null;
        }
        ContentValues insert = new ContentValues(values);
        insert.put(Contract.SmsContract.COLUMN_type, match);
        long id = databaseHelper.getWritableDatabase().insert(Contract.SmsContract.TABLE_NAME, null, insert);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(Contract.SmsContract.Uri, null);
        return Uri.withAppendedPath(Contract.SmsContract.Uri, "sms/" + id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
