package com.lanberio.home.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.bean.Session;
import com.lanberio.home.util.LogHelper;

/**
 * Writes sessions and downloaded messages into the Thread and Sms tables.
 */
public class MessageStore {
    public static final String TAG = MessageStore.class.getName();
    /**
     * Updates the session row when _id is positive, otherwise inserts a new row; returns the
     * thread id, or -1 if the insert URI is null or its last segment is not a number.
     */
    public static int saveSession(Session session, ContentResolver resolver) {
        Uri Uri = Contract.ThreadContract.Uri;

        ContentValues cv = new ContentValues();
        // chatMeId is always the current session key, not a field of the session.
        cv.put(Contract.ThreadContract.COLUMN_chatMeId, AppConfig.currentUser._id);
        // subjectType 1 threads are pinned with topLevel 9999; the delete trigger also never
        // removes them.
        cv.put(Contract.ThreadContract.COLUMN_topLevel, session.subjectType == 1 ? 9999 : session.topLevel);
        cv.put(Contract.ThreadContract.COLUMN_snippet, session.snippet);
        cv.put(Contract.ThreadContract.COLUMN_date, session.date);
        cv.put(Contract.ThreadContract.COLUMN_houseId, session.houseId);
        cv.put(Contract.ThreadContract.COLUMN_ownerId, session.ownerId);
        cv.put(Contract.ThreadContract.COLUMN_unReadCount, session.unReadCount);
        int tid = -1;
        if (session._id > 0) {
            resolver.update(Uri.withAppendedPath(Uri, String.valueOf(session._id)), cv, null, null);
            tid = session._id;
        } else {
            // chatUserId, lastMsgId and subjectType are written only on insert, so an update
            // leaves them unchanged.
            cv.put(Contract.ThreadContract.COLUMN_chatUserId, session.chatUserId);
            cv.put(Contract.ThreadContract.COLUMN_lastMsgId, session.lastMsgId);
            cv.put(Contract.ThreadContract.COLUMN_subjectType, session.subjectType);
            Uri u = resolver.insert(Uri, cv);
            try {
                if (null != u) {
                    tid = Integer.parseInt(u.getLastPathSegment());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return tid;
    }

    /**
     * Stores one message unless its thread cannot be resolved or the same msgKey already exists
     * for the current user; any exception is printed and the message is dropped.
     */
    public static void saveMessage(ChatMsgBean chatMsgBean, ContentResolver resolver, Uri type) {
        try {
            // A missing tid is taken from the cached record for the sender; with no record the
            // message is dropped.
            if (chatMsgBean.tid <= 0) {
                RecordCache.Record record = RecordCache.getInstance().getRecord(chatMsgBean.chatUserId);
                if (record == null) {
                    LogHelper.Logger2.error(TAG, "tid invalid drop userid=" + chatMsgBean.chatUserId);
                    return;
                }
                chatMsgBean.tid = record.third;
            }
            // Duplicate check by msgKey and current user, run against the URI without user info.
            Cursor cursor = resolver.query(Contract.SmsContract.Uri_without_userinfo, new String[]{Contract.SmsContract.COLUMN_id},
                    Contract.SmsContract.COLUMN_msgKey + "=? AND " + Contract.SmsContract.COLUMN_chatMeId + " =? ",
                    new String[]{chatMsgBean.msgKey, String.valueOf(AppConfig.currentUser._id)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                LogHelper.Logger2.error(TAG, "msg  has already in database msgkey=" + chatMsgBean.msgKey
                        + ",userid=" + chatMsgBean.chatUserId);
                return;
            }
            if (null != cursor) {
                cursor.close();
            }

            ContentValues cv = new ContentValues();
            cv.put(Contract.SmsContract.COLUMN_msgId, chatMsgBean.msgId);
            cv.put(Contract.SmsContract.COLUMN_threadid, chatMsgBean.tid);
            cv.put(Contract.SmsContract.COLUMN_msgKey, chatMsgBean.msgKey);
            cv.put(Contract.SmsContract.COLUMN_chatUserId, chatMsgBean.chatUserId);
            cv.put(Contract.SmsContract.COLUMN_chatMeId, chatMsgBean.chatMeId);
            cv.put(Contract.SmsContract.COLUMN_sendtime, chatMsgBean.sendtime);
            cv.put(Contract.SmsContract.COLUMN_chatContent, chatMsgBean.chatContent);
            cv.put(Contract.SmsContract.COLUMN_h5Message, chatMsgBean.h5Message);
            cv.put(Contract.SmsContract.COLUMN_contentType, chatMsgBean.contentType);
            cv.put(Contract.SmsContract.COLUMN_ownerId, chatMsgBean.ownerId);
            cv.put(Contract.SmsContract.COLUMN_houseId, chatMsgBean.houseId);
            cv.put(Contract.SmsContract.COLUMN_bidword, chatMsgBean.bidword);
            // The insert fires the Sms triggers, which can delete the oldest message of the thread
            // first.
            resolver.insert(type, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void insertAddress(ContentValues contentValues, ContentResolver resolver) {
        resolver.insert(Contract.AddressContract.URI, contentValues);
    }
}
