/*
 * Serves the conversation list and an address table through Android's ContentProvider calls. Each
 * Uri under the onehome.thread authority maps to one of four codes, and the matching SQLite
 * statement runs on the database obtained from the helper set in onCreate. Conversation reads join
 * Thread with Address on the chat user id and return a fixed column list. Single-row Uris add an
 * _id test to the caller's selection and append the id to its arguments. Every query, insert,
 * update and delete opens a transaction, runs one statement and ends the transaction in finally,
 * and caught errors are printed and turned into a null result or 0.
 */
package com.lanberio.home.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.lanberio.home.provider.DataContract.ThreadTable;

import java.util.Arrays;

public class ThreadProvider extends ContentProvider {

    /**
     * Every Uri is matched against this authority; Uris under any other authority match nothing
     * and get null or 0 back.
     */
    public static final String AUTHORITY = "onehome.thread";
    /**
     * Set once in onCreate and used by every operation to get its database.
     */
    SmsDatabaseHelper databaseHelper;
    /**
     * Fixed column list for both Thread queries, written as one comma-joined string. It is passed
     * as a one-element array that SQLiteQueryBuilder places as-is after SELECT, so codes 0 and 1
     * ignore the caller's projection. Each name is qualified with Thread. or Address. so it names
     * one side of the join.
     */
    private String projection="Thread._id,Thread.chatUserId,Thread.chatMeId,Thread.houseId,Thread.ownerId,Thread.snippet,Thread.date,Thread.unReadCount,Thread.error_code,Thread.topLevel,Thread.subjectType,Thread.lastMsgId ,Address.nickName,Address.faceUrl ";
    /**
     * Any Uri not registered below yields NO_MATCH (-1) and falls to the default branches.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(AUTHORITY, null, 0);
        uriMatcher.addURI(AUTHORITY, "#", 1);
        uriMatcher.addURI(AUTHORITY, "address", 2);
        uriMatcher.addURI(AUTHORITY, "address/#", 3);
    }


    @Override
    public boolean onCreate() {
        // Only fetches the helper; no database is opened until a call asks for one.
        databaseHelper = SmsDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Stays null for an unmatched Uri and whenever a branch throws, so callers get a null
        // Cursor in both cases.
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 0:
                SQLiteDatabase db = null;
                try {
                    db = databaseHelper.getReadableDatabase();
                    // The transaction wraps only the building of the Cursor and is ended in
                    // finally before the Cursor is returned.
                    db.beginTransaction();
                    // The left join keeps threads that have no matching Address row; their
                    // nickName and faceUrl come back as null.
                    cursor = strictQuery(db, "Thread left join Address on Thread.chatUserId=Address.userId",
                            new String[]{this.projection}, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            case 1:
                db = null;
                try {
                    String id = uri.getPathSegments().get(0);
                    db = databaseHelper.getReadableDatabase();

                    // The caller's selection is wrapped in parentheses so an OR inside it cannot
                    // bypass the added id test. For example, chatMeId=? becomes (chatMeId=?) AND
                    // Thread._id=?, with _id qualified so it names the Thread column in the join.
                    if (null != selection) {
                        selection = "(" + selection + ") AND Thread._id=?";
                    } else {
                        selection = " Thread._id=?";
                    }

                    if (null != selectionArgs) {
                        // copyOfRange with an end one past the length returns a longer array whose
                        // last slot is null, and that slot is then filled with the id. Arguments
                        // ["5"] with id 12 become ["5", "12"], matching the order of the ? marks
                        // because the id test is appended last.
                        String[] temp = Arrays.copyOfRange(selectionArgs, 0, selectionArgs.length + 1);
                        temp[temp.length - 1] = id;
                        selectionArgs = temp;
                    } else {
                        selectionArgs = new String[]{id};
                    }
                    db.beginTransaction();
                    cursor = strictQuery(db, "Thread left join Address on Thread.chatUserId=Address.userId",
                            new String[]{this.projection}, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            case 2:
                db = null;
                try {
                    db = databaseHelper.getReadableDatabase();
                    db.beginTransaction();
                    // Address reads pass the caller's projection through unchanged, unlike the
                    // Thread branches.
                    cursor = strictQuery(db, Contract.AddressContract.TABLE_NAME, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            case 3:
                db = null;
                try {
                    // For address/7 the segments are address and 7, so the id sits at index 1.
                    String id = uri.getPathSegments().get(1);
                    if (selection != null) {
                        // _id is left unqualified because only the single AddressContract table is
                        // read here.
                        selection = "(" + selection + ") AND _id=?";
                    } else {
                        selection = " _id=?";
                    }
                    if (null != selectionArgs) {
                        String[] temp = Arrays.copyOfRange(selectionArgs, 0, selectionArgs.length + 1);
                        temp[temp.length - 1] = id;
                        selectionArgs = temp;
                    } else {
                        selectionArgs = new String[]{id};
                    }

                    // The selection is built before the database is opened, so a bad path throws
                    // while db is still null and finally does no transaction work.
                    db = databaseHelper.getReadableDatabase();
                    db.beginTransaction();

                    cursor = strictQuery(db, Contract.AddressContract.TABLE_NAME, projection, selection, selectionArgs, sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            default:
                break;
        }
        return cursor;
    }

    private Cursor strictQuery(SQLiteDatabase db, String tables, String[] columns, String selection,
                               String[] selectionArgs, String sortOrder) {
        // tables may be a whole join expression, which setTables accepts as-is. Strict mode makes
        // the builder check the selection on its own before running the query, so a selection that
        // would break out of its WHERE clause throws instead of changing the query; the caller's
        // catch then prints it. Group-by and having are always null.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        builder.setStrict(true);
        return builder.query(db, columns, selection, selectionArgs, null, null, sortOrder);
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri uriInsert = null;
        SQLiteDatabase db = null;
        switch (uriMatcher.match(uri)) {
            case 0:
                try {

                    // Only the listed keys are copied, so any other key in values is dropped
                    // before it reaches SQLite. A missing key is left out of the row instead of
                    // being written as null. If values is null, the first containsKey throws, the
                    // catch prints it, and null is returned.
                    ContentValues insert = new ContentValues();
                    if (values.containsKey(ThreadTable.chatMeId)) {
                        // getAsInteger converts a numeric string such as "42" to 42; a value it
                        // cannot convert comes back null and is stored as NULL.
                        insert.put(ThreadTable.chatMeId, values.getAsInteger(ThreadTable.chatMeId));
                    }
                    if (values.containsKey(ThreadTable.chatUserId)) {
                        insert.put(ThreadTable.chatUserId, values.getAsInteger(ThreadTable.chatUserId));
                    }
                    if (values.containsKey(ThreadTable.date)) {
                        insert.put(ThreadTable.date, values.getAsString(ThreadTable.date));
                    }
                    if (values.containsKey(ThreadTable.error_code)) {
                        insert.put(ThreadTable.error_code, values.getAsInteger(ThreadTable.error_code));
                    }
                    if (values.containsKey(ThreadTable.houseId)) {
                        insert.put(ThreadTable.houseId, values.getAsInteger(ThreadTable.houseId));
                    }
                    if (values.containsKey(ThreadTable.ownerId)) {
                        insert.put(ThreadTable.ownerId, values.getAsInteger(ThreadTable.ownerId));
                    }
                    // lastMsgId, subjectType and unReadCount have no ThreadTable constant, so
                    // their keys are written out here and must match the column names used in the
                    // projection field.
                    if (values.containsKey("lastMsgId")) {
                        insert.put("lastMsgId", values.getAsInteger("lastMsgId"));
                    }


                    if (values.containsKey(ThreadTable.snippet)) {
                        insert.put(ThreadTable.snippet, values.getAsString(ThreadTable.snippet));
                    }
                    if (values.containsKey("subjectType")) {
                        insert.put("subjectType", values.getAsInteger("subjectType"));
                    }
                    if (values.containsKey(ThreadTable.topLevel)) {
                        insert.put(ThreadTable.topLevel, values.getAsInteger(ThreadTable.topLevel));
                    }
                    if (values.containsKey("unReadCount")) {
                        insert.put("unReadCount", values.getAsInteger("unReadCount"));
                    }
                    if (values.containsKey(ThreadTable.data1)) {
                        insert.put(ThreadTable.data1, values.getAsString(ThreadTable.data1));
                    }
                    if (values.containsKey(ThreadTable.data2)) {
                        insert.put(ThreadTable.data2, values.getAsString(ThreadTable.data2));
                    }
                    if (values.containsKey(ThreadTable.data3)) {
                        insert.put(ThreadTable.data3, values.getAsString(ThreadTable.data3));
                    }
                    // The database is opened only after the row is built, so a failure while
                    // copying leaves db null and the finally block does nothing.
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    long id = db.insert("Thread", null, insert);
                    uriInsert = Uri.withAppendedPath(uri, String.valueOf(id));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            // Address rows are inserted from values exactly as given, without the key filtering
            // used for threads. Codes 1 and 3 have no branch here, so inserting at an id Uri
            // returns null.
            case 2:
                try {
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    long id = db.insert(Contract.AddressContract.TABLE_NAME, null, values);
                    uriInsert = Uri.withAppendedPath(uri, String.valueOf(id));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            default:
                break;
        }
        return uriInsert;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int i = uriMatcher.match(uri);
        SQLiteDatabase db = null;
        switch (i) {
            case 0:
                try {
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    // Returning from inside try still runs finally, so the transaction is ended
                    // before the deleted row count reaches the caller.
                    return db.delete("Thread", selection, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            // Only codes 0 and 1 delete rows; address Uris fall to default and return 0.
            case 1:
                try {

                    String id = uri.getPathSegments().get(0);
                    if (null != selection) {
                        // _id is unqualified here, unlike in query, because only the Thread table
                        // is touched; the id is appended after any caller arguments in the same
                        // way as in query.
                        selection = "(" + selection + ") AND _id=?";
                    } else {
                        selection = " _id=?";
                    }
                    if (null != selectionArgs) {
                        String[] temp = Arrays.copyOfRange(selectionArgs, 0, selectionArgs.length + 1);
                        temp[temp.length - 1] = id;
                        selectionArgs = temp;
                    } else {
                        selectionArgs = new String[]{id};
                    }
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    return db.delete("Thread", selection, selectionArgs);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            default:
                break;
        }
        // Reached for unmatched Uris and after a caught exception, so 0 cannot tell a failure
        // apart from a selection that matched no rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int i = uriMatcher.match(uri);
        SQLiteDatabase db = null;
        switch (i) {
            case 0:
                try {
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    // values go to SQLite unfiltered here, unlike insert, so any key must already
                    // be a real Thread column or the update throws and 0 is returned.
                    return db.update("Thread", values, selection, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            case 1:
                try {

                    // Same id merging as in delete; the result counts only rows that pass both the
                    // caller's selection and the id test.
                    String id = uri.getPathSegments().get(0);
                    if (null != selection) {
                        selection = "(" + selection + ") AND _id=?";
                    } else {
                        selection = " _id=?";
                    }
                    if (null != selectionArgs) {
                        String[] temp = Arrays.copyOfRange(selectionArgs, 0, selectionArgs.length + 1);
                        temp[temp.length - 1] = id;
                        selectionArgs = temp;
                    } else {
                        selectionArgs = new String[]{id};
                    }
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    return db.update("Thread", values, selection, selectionArgs);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;

            case 2:
                try {
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    // Updates the AddressContract table with the caller's selection as given, so a
                    // null selection updates every row.
                    return db.update(Contract.AddressContract.TABLE_NAME, values, selection, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            case 3:
                try {

                    // The id is at index 1 because the path is address/#.
                    String id = uri.getPathSegments().get(1);
                    if (selection != null) {
                        selection = "(" + selection + ") AND _id=?";
                    } else {
                        selection = " _id=?";
                    }
                    if (null != selectionArgs) {
                        String[] temp = Arrays.copyOfRange(selectionArgs, 0, selectionArgs.length + 1);
                        temp[temp.length - 1] = id;
                        selectionArgs = temp;
                    } else {
                        selectionArgs = new String[]{id};
                    }
                    db = databaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    return db.update(Contract.AddressContract.TABLE_NAME, values, selection, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
                break;
            default:
                break;
        }
        // As in delete, 0 covers an unknown Uri, a caught failure and a selection that matched
        // nothing.
        return 0;
    }




}
