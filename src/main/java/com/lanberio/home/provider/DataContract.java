/*
 * Holds the shared names for the local message store. For each table it gives a table name, a
 * content Uri under the com.lanberio.home authority and the column names, plus the int and string
 * codes stored in those columns. Nothing here runs logic: callers build queries and ContentValues
 * from these constants, so changing a string changes the column or Uri used by any code that reads
 * it.
 */
package com.lanberio.home.provider;

import android.net.Uri;

/**
 * Groups the per-table constants as nested static classes and keeps no state of its own.
 */
public class DataContract {


    /**
     * 透传竞价词
     */
    public static class BidWordTable {
        public static String _id = "_id";
        public static String TABLE_NAME = "bidWords";
        public static String word = "word";
        public static String version = "version";
        public static String notice = "notice";
        /**
         * Points at the bidWords path, which matches TABLE_NAME only by spelling; the Uri path and
         * the table name are separate strings, so renaming one leaves the other as it was.
         */
        public static Uri URI = Uri.parse("content://com.lanberio.home/bidWords");
    }


    /**
     * 会话列表
     */
    public static class ThreadTable {
        public static String TABLE_NAME = "Thread";
        public static Uri URI = Uri
                .parse("content://com.lanberio.home/conversations");
        public static Uri URI_CHAT_SEND = Uri.parse(URI.toString() + "_chat_"
                + "send");
        public static Uri URI_CHAT_RECEIVER = Uri.parse(URI.toString() + "_chat_"
                + "receiver");
        /**
         * The same pattern gives .../conversations_chat_receiver_update, a different path from
         * URI_CHAT_RECEIVER even though the text of one begins with the other.
         */
        public static Uri URI_CHAT_RECEIVER_UPDATE = Uri.parse(URI.toString() + "_chat_"
                + "receiver_update");
        /**
         * Yields .../conversations_notify, while URI_NOTIFY_ARTICLE below yields
         * .../conversations_article, without the notify part.
         */
        public static Uri URI_NOTIFY = Uri.parse(URI.toString() + "_" + "notify");

        public static Uri URI_NOTIFY_ARTICLE = Uri.parse(URI.toString() + "_" + "article");

        /**
         * Unlike the other Uris in this class, this one is not built from URI; it is a separate
         * path, notifications_query, under the same authority.
         */
        public static Uri URI_QUERY_BY_SELECTION = Uri.parse("content://com.lanberio.home/notifications_query");

        /**
         * 会话表ID
         */
        public static final String _id = "_id";

        /**
         * 会话中的房源ID
         */
        public static final String houseId = "houseId";

        /**
         * 聊天中的用户ID
         */
        public static final String chatUserId = "chatUserId";

        /**
         * 最后一条消息摘要
         */
        public static final String snippet = "snippet";

        /**
         * 最后一条消息的时间（毫秒值）
         */
        public static final String date = "date";

        /**
         * 会话未读数
         */
        public static final String count = "count";

        /**
         * 聊天中,我的ID
         */
        public static final String chatMeId = "chatMeId";

        /**
         * 发送的错误代码
         */
        public static final String error_code = "error_code";

        /**
         * 会话是否含有置顶消息
         */
        public static final String topLevel = "topLevel";

        /**
         * 该会话包含未读消息
         */
        public static final String hasUnread = "hasUnread";

        /**
         * 删除标记
         */
        public static final String isDelete = "isDelete";

        /**
         * 会话包含通知
         */
        public static final String isNotification = "isNotification";

        /**
         * 会话中的房东ID
         */
        public static final String ownerId = "ownerId";

        /**
         * 当前会话是否侧拉删除
         */
        public static final String isSwipedDelete = "isSwipedDelete";

        /**
         * 会话是否含有附件
         */
        public static final String has_attachment = "has_attachment";


        /**
         * Spare columns with no meaning fixed here; ThreadProvider.insert copies each one with
         * getAsString when the key is present.
         */
        public static final String data1 = "data1";
        public static final String data2 = "data2";
        public static final String data3 = "data3";
    }

    /**
     * 顶层表
     */
    public static class TopLevelTable {
        public static String TABLE_NAME = "TopLevel";
        public static Uri URI = Uri.parse("content://com.lanberio.home/topLevel");
        /**
         * 唯一ID,主键
         */
        public static final String _id = "_id";

        /**
         * 置顶属性
         */
        public static final String topLevel = "topLevel";
        /**
         * 备用字段
         */
        public static final String data1 = "data1";
        /**
         * 备用字段
         */
        public static final String data2 = "data2";
    }

    /**
     * 通讯录
     */
    public static class AddressTable {
        public static String TABLE_NAME = "Address";
        /**
         * The key column of this table is named id, not _id as in the other tables here, and
         * FaceUrl and Nickname are capitalised; SQLite matches column names without regard to
         * case.
         */
        public static Uri URI = Uri.parse("content://com.lanberio.home/address");
        /**
         * 唯一ID,主键
         */
        public static final String id = "id";
        /**
         * 用户头像
         */
        public static final String FaceUrl = "FaceUrl";
        /**
         * 用户昵称
         */
        public static final String Nickname = "Nickname";
    }


    // 短信类
    public static class SmsTable {
        public static String TABLE_NAME = "Sms";

        /**
         * Each of these Uris is its own path under the authority rather than a sub-path of sms, so
         * a Uri matcher has to list each one separately.
         */
        public static Uri URI = Uri.parse("content://com.lanberio.home/sms");
        public static Uri URI_INBOX = Uri.parse("content://com.lanberio.home/inbox");
        public static Uri URI_SENT = Uri.parse("content://com.lanberio.home/sent");
        public static Uri URI_NOTIFICATION = Uri.parse("content://com.lanberio.home/notification");
        public static Uri URI_ARTICLE = Uri.parse("content://com.lanberio.home/article");
        public static Uri URI_WITH_ADDRESS = Uri.parse("content://com.lanberio.home/sms_address");

        // 普通聊天消息
        public static final String MSGTYPE_CHAT = "0";

        // 通知消息(系统推送服务)
        public static final String MSGTYPE_NOTIFICATION = "1";

        // 自定义消息(文章)
        public static final String MSGTYPE_ARTICLE = "2";

        // 自定义消息(客服服务)
        public static final String MSGTYPE_CUST_SERVICE = "3";

        // 消息ID
        public static final String _id = "_id";

        // 消息类型
        public static final String type = "type";

        // 所属会话ID(外键)
        public static final String threadid = "threadid";

        // 消息内容类型
        public static final String contentType = "contentType";

        /**
         * Codes for the contentType column: chat content uses 0, 1, 2 and 101, and the
         * notification kinds below start at 1001, so the two groups never collide.
         */
        public static final int CONTENTTYPE_TEXT1 = 0;
        public static final int CONTENTTYPE_TEXT = 1;
        public static final int CONTENTTYPE_IMG = 2;
        public static final int CONTENTTYPE_HOURSE_URL = 101;


        public static final int CONTENTTYPE_NOTIFY = 1001;//通知消息
        public static final int CONTENTTYPE_NOTIFY_ARTICLE = 1002;//新闻消息

        /**
         * These reuse 3 and 4, the same numbers as TYPE_OUTBOX and TYPE_DRAFT below, so a bare
         * number only means something together with the column it was read from.
         */
        public static final int CUSTOM_SERVICE_TIPS = 3;//客服服务提示消息
        public static final int CUSTOM_SERVICE_EOF = 4;//客服服务小结消息


        public static final String h5Message = "h5Message";

        // 0 : 默认,初始 , 1 : 已经读取
        public static final int UNREAD = 0;
        public static final int READ = 1;

        // 发送状态
        public static final int status_succ = 0;
        /**
         * Codes for the status column. Success is 0, the same number as UNREAD and TYPE_ALL, so
         * the column decides the meaning.
         */
        public static final int status_ing = 1;
        public static final int status_failed = 2;

        public static final String status = "status";
        public static final String read = "read";// 消息已读
        public static final String chatContent = "chatContent";// 消息内容
        public static final String localPath = "localPath";// 本地路径
        public static final String netPath = "netPath";// 网络路径
        public static final String chatUserId = "chatUserId";// 通信ID
        public static final String chatMeId = "chatMeId";// 通信ID
        public static final String sendtime = "sendtime";// 消息时间戳
        public static final String msgKey = "msgKey";// 发送服务器返回的消息ID与本地ID映射

        public static final String Bidword = "Bidword";
        public static final String showBidword = "showBidword";
        public static final String houseId = "houseId";
        public static final String ownerId = "ownerId";

        public static final String data2 = "data2";
        public static final String data3 = "data3";
        public static final String data4 = "data4";
        public static final String data5 = "data5";

        /**
         * The message category is stored in the spare column data1. That is why this class has no
         * data1 constant and the spare columns listed above start at data2.
         */
        public static final String Classification = "data1";//消息分类

        /**
         * Box filters for messages: TYPE_ALL is 0 and the actual boxes run from 1 to 4.
         */
        public static final int TYPE_ALL = 0;
        public static final int TYPE_INBOX = 1;
        public static final int TYPE_SENT = 2;
        public static final int TYPE_OUTBOX = 3;
        public static final int TYPE_DRAFT = 4;
    }

}
