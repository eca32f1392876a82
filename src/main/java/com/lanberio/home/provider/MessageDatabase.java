package com.lanberio.home.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.Conversation;
import com.lanberio.home.util.LogHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Static helpers that write threads and messages through the content provider.
 */
public class MessageDatabase {

    /**
     * SimpleDateFormat is not thread-safe; insertThread is synchronized but other callers of this
     * shared instance are not.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Inserts a thread row and returns its id parsed from the second path segment of the returned
     * URI, or -1 on a null URI or a non-numeric segment.
     */
    public static synchronized long insertThread(BeanChatMsg message, ContentResolver contentResolver) {
        long threadId = -1;
        ContentValues threadValues = new ContentValues();
        threadValues.put("houseId", message.chatRelHouseId);
        threadValues.put("date", dateFormat.format(message.chatMsgSendTime));
        threadValues.put("chatUserId", message.chatSendUserId);
        threadValues.put("chatMeId", message.chatReceiveUserId);
        threadValues.put("ownerId", message.ownerId);
        // Priority order: customer service 3, article 2, notification 1, otherwise 0.
        int isNotifi = 1;
        if (message.isCustService) {
            isNotifi = 3;
        } else if (message.isArticle) {
            isNotifi = 2;
        } else if (!message.isNotifiFlag) {
            isNotifi = 0;
        }
        threadValues.put("isNotification", isNotifi);
        Uri insertedUri = contentResolver.insert(DataContract.ThreadTable.URI, threadValues);
        LogHelper.Logger2.debug("Message2Database", "getThreadId uri=" + insertedUri);

        try {
            if (null != insertedUri) {
                // Assumes the provider returns a URI with at least two path segments; fewer would
                // throw IndexOutOfBoundsException, which is not caught.
                threadId = Integer.parseInt(insertedUri.getPathSegments().get(1));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return threadId;
    }


    /**
     * insert messages to database
     */
    public static void insertAll(List<BeanChatMsg> msgs, Uri uri, ContentResolver contentResolver, boolean isSend) {
        // Passes false for isSend and isSend for isFromNotification, so the status column is never
        // set here.
        for (BeanChatMsg msg : msgs) {
            insertMessageDetailed(msg, uri, contentResolver, false, isSend);
        }
    }


    public static long[] insertMessage(BeanChatMsg message, Uri uri, ContentResolver contentResolver, boolean isSend) {
        return insertMessageDetailed(message, uri, contentResolver, isSend, false);
    }

    /**
     * Returns {threadId, messageId}; either is -1 when its insert fails.
     */
    public static long[] insertMessageDetailed(BeanChatMsg message, Uri uri, ContentResolver contentResolver, boolean isSend, boolean isFromNotification) {
        long threadId = insertThread(message, contentResolver);
        String insertedId = "-1";

        if (threadId != -1) {
            ContentValues values = new ContentValues();
            values.put("threadid", threadId);

            // data1 holds the notification kind as a string, using the same codes as the thread's
            // isNotification.
            String notific = "0";
            if (message.isCustService) {
                notific = "3";
                values.put("contentType", message.TmessageType);
            } else if (message.isArticle) {
                values.put("contentType", 1002);
                notific = "2";
                values.put("netPath", message.netImageUrl);
            } else if (message.isNotifiFlag) {
                values.put("contentType", 1001);
                notific = "1";
            } else {
                values.put("contentType", message.TmessageType);
            }

            values.put("data1", notific);

            values.put("sendtime", dateFormat.format(message.chatMsgSendTime));
            values.put("chatUserId", message.chatSendUserId);
            values.put("chatMeId", message.chatReceiveUserId);
            values.put("chatContent", message.chatContent);
            values.put("h5Message", message.h5Message);
            values.put("msgKey", message.msgKey);
            values.put("localPath", message.localImagePath);
            values.put("houseId", message.chatRelHouseId);
            values.put("ownerId", message.ownerId);

            // A zero id is replaced by the current time in milliseconds cast to int, which
            // truncates and can be negative.
            if (message.id == 0)
                message.id = (int) System.currentTimeMillis();
            values.put("_id", message.id);
            // Only messages sent by the user, not from a notification, start as status 1, meaning
            // "sending".
            if (isSend && !isFromNotification) {
                values.put("status", 1);
            }
            values.put("Nickname", message.chatSendUserNickname);
            values.put("FaceUrl", message.chatSendUserFaceUrl);

            Uri insertUri = contentResolver.insert(uri, values);
            if (insertUri != null) {
                insertedId = insertUri.getPathSegments().get(1);
            }
        } else {
            LogHelper.Logger2.error("Message2Database", "get thread id faild");
        }
        long[] result;
        try {
            // insertedId stays "-1" when the thread or message insert fails, giving -1 in the
            // second slot.
            result = new long[]{threadId, Integer.parseInt(insertedId)};
        } catch (NumberFormatException e) {
            result = new long[]{threadId, -1};
        }

        return result;
    }

    /**
     * update a message to database
     */
    public static void updateMessage(ContentResolver contentResolver, BeanChatMsg message, boolean new_notifystatus) {
        ContentValues cv = new ContentValues();
        // Extra fields are copied only on success; failure updates status alone.
        if (new_notifystatus) {
            if (!TextUtils.isEmpty(message.netImageUrl))
                cv.put("netPath", message.netImageUrl);
            if (!TextUtils.isEmpty(message.msgKey))
                cv.put("msgKey", message.msgKey);

            if (message.chatMsgSendTime != null)
                cv.put("sendtime", dateFormat.format(message.chatMsgSendTime));
        }
        updateSentStatus(contentResolver, message.id, new_notifystatus, cv);

    }

    public static void updateMessageById(ContentResolver contentResolver, ContentValues cv, int _id) {
        contentResolver.update(Uri.withAppendedPath(DataContract.ThreadTable.URI, "" + _id), cv,
                "_id=" + _id, null);
    }

    /**
     * update a message status to database
     */
    public static void updateSentStatus(ContentResolver contentResolver, int id,
                                        boolean send_success,
                                        ContentValues otherCV) {

        ContentValues cv = new ContentValues();
        if (otherCV != null) {
            cv.putAll(otherCV);
        }

        // Success maps to status 0 and failure to 2, matching status_succ and status_failed.
        int new_notifystatus = send_success ? 0 : 2;
        cv.put("status", new_notifystatus);

        contentResolver.update(DataContract.SmsTable.URI_SENT, cv,
                "_id = " + id, null);
    }

    /**
     * init a conversation from database by CHATMEUSERID
     */
    public static Conversation queryConversation(ContentResolver contentResolver, int chatmeid, String isNotification) {

        // Returns the first matching thread or null when none matches or the query throws; the
        // cursor is always closed.
        Cursor cur = null;
        try {
            cur = contentResolver.query(DataContract.ThreadTable.URI_QUERY_BY_SELECTION, null,
                    "isNotification =?  AND chatMeId = ? ",
                    new String[]{isNotification, chatmeid + ""}, null);

            if (cur != null && cur.moveToFirst()) {
                Conversation temp = new Conversation(cur);
                return temp;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    public static Cursor queryImagesByThread(ContentResolver contentResolver, long tid) {
        // contentType 2 is CONTENTTYPE_IMG, so only image messages of the thread are returned; the
        // caller must close the cursor.
        String where = "threadid=" + tid + " AND contentType = 2";
        String[] whereArgs = null;
        String[] projection = {"_id", "netPath", "localPath"};
        return contentResolver.query(DataContract.SmsTable.URI, projection, where, whereArgs, null);
    }

    /**
     * query the stored bid word version, 0 if none
     */
    public static int queryVersion(ContentResolver contentResolver) {

        Cursor cur = null;
        try {
            cur = contentResolver.query(DataContract.BidWordTable.URI, new String[]{DataContract.BidWordTable.version},
                    null, null, null);
            if (cur != null && cur.moveToFirst()) {
                int temp = cur.getInt(0);
                return temp;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return 0;
    }

    /**
     * Deletes every row before inserting, so the table holds at most one version; the return value
     * is always 0.
     */
    public static int saveVersion(ContentResolver contentResolver, String bidWord, int version, String notice) {
        try {
            contentResolver.delete(DataContract.BidWordTable.URI, null, null);
            ContentValues cv = new ContentValues();
            cv.put(DataContract.BidWordTable.word, bidWord);
            cv.put(DataContract.BidWordTable.notice, notice);
            cv.put(DataContract.BidWordTable.version, version);
            contentResolver.insert(DataContract.BidWordTable.URI, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
