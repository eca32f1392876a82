package com.lanberio.home.provider;

import android.net.Uri;

/**
 * URIs, table names, column names and code values shared by the provider, the database helper and
 * the stores.
 */
public class Contract {

    public static class ThreadContract {
        public static final Uri Uri = android.net.Uri.parse("content://onehome.thread");

        public static final String TABLE_NAME = "Thread";

        public static final String COLUMN_id = "_id";
        public static final String COLUMN_chatUserId = "chatUserId";
        public static final String COLUMN_chatMeId = "chatMeId";
        public static final String COLUMN_houseId = "houseId";
        public static final String COLUMN_ownerId = "ownerId";
        public static final String COLUMN_snippet = "snippet";
        public static final String COLUMN_date = "date";
        public static final String COLUMN_unReadCount = "unReadCount";
        public static final String COLUMN_error_code = "error_code";
        public static final String COLUMN_topLevel = "topLevel";
        public static final String COLUMN_subjectType = "subjectType";
        public static final String COLUMN_lastMsgId = "lastMsgId";
        public static final String COLUMN_data1 = "data1";
        public static final String COLUMN_data2 = "data2";
        public static final String COLUMN_data3 = "data3";
    }

    public static class SmsContract {
        public static final Uri Uri = android.net.Uri.parse("content://onehome.sms");
        /**
         * Inbox, outbox, sent and conversations are subpaths of the base Sms URI; callers pick the
         * insert target by one of these.
         */
        public static final Uri Uri_inbox = android.net.Uri.withAppendedPath(Uri, "inbox");
        public static final Uri Uri_outbox = android.net.Uri.withAppendedPath(Uri, "outbox");
        public static final Uri Uri_sent = android.net.Uri.withAppendedPath(Uri, "sent");
        public static final Uri Uri_conversation = android.net.Uri.withAppendedPath(Uri, "conversations");
        public static final Uri Uri_without_userinfo = android.net.Uri.withAppendedPath(Uri, "sms_without_userinfo");


        public static final String TABLE_NAME = "Sms";

        /**
         * contentType values stored in Sms; queryImagesByThread filters on 2 for images.
         */
        public static final int CONTENTTYPE_TEXT1 = 0;
        public static final int CONTENTTYPE_TEXT = 1;
        public static final int CONTENTTYPE_IMG = 2;
        public static final int CUSTOM_SERVICE_TIPS = 3;
        public static final int CUSTOM_SERVICE_EOF = 4;

        /**
         * A contentType outside the small 0-4 range above.
         */
        public static final int CONTENTTYPE_HOURSE_URL = 101;

        public static final int CSENSITIVE_INFO = -2;

        /**
         * Box values for the type column; DownloadTask treats message type 1 as inbox and all else
         * as sent.
         */
        public static final int TYPE_ALL = 0;
        public static final int TYPE_INBOX = 1;
        public static final int TYPE_SENT = 2;
        public static final int TYPE_OUTBOX = 3;
        public static final int TYPE_DRAFT = 4;
        public static final int TYPE_TIME = 5;

        /**
         * status column: 0 success, 1 sending, 2 failed, as written by insertMessageDetailed and
         * updateSentStatus.
         */
        public static final int status_succ = 0;
        public static final int status_ing = 1;
        public static final int status_failed = 2;

        public static final String COLUMN_id = "_id";
        public static final String COLUMN_msgId = "msgId";
        /**
         * The Java name says threadid but the column is "tid"; the triggers use tid.
         */
        public static final String COLUMN_threadid = "tid";
        public static final String COLUMN_msgKey = "msgKey";
        public static final String COLUMN_chatUserId = "chatUserId";
        public static final String COLUMN_chatMeId = "chatMeId";
        public static final String COLUMN_sendtime = "sendtime";
        public static final String COLUMN_type = "type";
        public static final String COLUMN_chatContent = "chatContent";
        public static final String COLUMN_h5Message = "h5Message";
        public static final String COLUMN_contentType = "contentType";
        public static final String COLUMN_url = "url";
        public static final String COLUMN_status = "status";
        public static final String COLUMN_read = "read";
        public static final String COLUMN_houseId = "houseId";
        public static final String COLUMN_ownerId = "ownerId";
        public static final String COLUMN_bidword = "bidWord";
        public static final String COLUMN_data1 = "data1";
        public static final String COLUMN_data2 = "data2";
        public static final String COLUMN_data3 = "data3";
    }

    public static class AddressContract {
        public static String TABLE_NAME = "Address";
        /**
         * Lives under the thread authority, not the Sms one; these fields are not final and can be
         * reassigned.
         */
        public static Uri URI = Uri.withAppendedPath(ThreadContract.Uri, "address");

        public static final String userId = "userId";
        public static final String nickname = "nickName";
        public static final String faceUrl = "faceUrl";
        public static final String _id = "_id";
    }
}
