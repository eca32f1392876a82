/*
 * A chat message record filled from several JSON shapes: a pushed message string, the reply to a
 * message the user sent, a notification payload, a splash-screen article and the server's
 * acknowledgement of a sent message. Each parser writes straight into the public fields, so one
 * instance holds whatever the last parser set. Two groups of key constants exist, one for the
 * local store and one for the push payload, and the parsers mix both. messageType is derived
 * locally (0 or 1 from the notification flag, 2 in the reply and notification parsers), while the
 * server's own type value lands in TmessageType.
 */
package com.lanberio.home.bean;

import android.util.Log;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.LogHelper.Logger2;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息实体类
 */
public class BeanChatMsg extends BeanBase {

    /**
     * Column keys for the pinned level and the swiped-away flag; the first matches the topLevel
     * field name, the second does not match isSwipedFlag.
     */
    public static final String CLIENT_COLUMN_TOP_LEVEL = "topLevel";

    public static final String CLIENT_COLUMN_IS_SWIPED_DELETE = "isSwipedDelete";


    /**
     * 以下字段仅在客户端存储
     */
    public static final String CLIENT_COLID = "id";// id 自增属性key

    /**
     * Read under this key by the push parser, both reply parsers, the notification parser and the
     * acknowledgement parser.
     */
    public static final String CLIENT_OWNERID = "ownerId";//ownerId(物主id,也就是当前用户id)
    public static final String CLIENT_SESSIONID = "sessionId";// sessionId 会话Id
    public static final String CLIENT_COLCHATSENDUSERID = "chatSendUserId";// chatSendUserId 发送人id
    public static final String CLIENT_COLCHATSENDUSERNICKNAME = "chatSendUserNickname";// chatSendUserNickname 发送人名字
    public static final String CLIENT_COLCHATSENDUSERFACEURL = "chatSendUserFaceUrl";// chatSendUserFaceUrl 发送人头像
    public static final String CLIENT_COLCHATRECEIVEUSERID = "chatReceiveUserId";// chatReceiveUserId 接收人id
    public static final String CLIENT_COLCHATRECEIVEUSERNICKNAME = "chatReceiveUserNickname";// chatReceiveUserNickname 接收人名字
    public static final String CLIENT_COLCHATRECEIVEUSERFACEURL = "chatReceiveUserFaceUrl";// chatReceiveUserFaceUrl 接收人头像
    public static final String CLIENT_COLCHATRELHOUSEID = "chatRelHouseId";// chatRelHouseId 关联房屋id
    public static final String CLIENT_COLCHATMSGCONTENT = "chatContent";// chatContent 聊天内容
    public static final String CLIENT_COLCHATMSGSENDTIME = "chatMsgSendTime";// chatMsgSendTime 发消息时间
    public static final String CLIENT_COLMSGKEY = "msgKey";// msgkey
    public static final String CLIENT_COLISSENDTOFLAG = "isSendToFlag";// 是否 发给谁的消息；true 发送给某人，false 接收某人消息
    public static final String CLIENT_COLHASREADFLAG = "hasReadFlag";// 是否已读标记
    public static final String CLIENT_COLISNOTIFIFLAG = "isNotifiFlag";// 是否是通知类型 true 通知类型 false 消息类型
    public static final String CLIENT_COLMESSAGETYPE = "messageType";// 数据类型
    public static final String CLIENT_COLCHATLASTFLAG = "isLastFlag";// 是否是当前登录用户的最后一个联系人
    /**
     * Log tag used by getPushMsgSuccessRet.
     */
    public static final String TAG = BeanChatMsg.class.getSimpleName();
    /**
     * The push parser reads this key from the top level and getNotifyFromStr from the nested
     * message; both default to "" when it is absent.
     */
    public static final String COLUMN_CHAT_H5MESSAGEH = "h5Message";
    public static final String COLUMN_CHAT_LOCAL_CREATE_TIME = "localCreateTime";
    public static final String COLUMN_CHAT_LOCAL_IMAGE_PATH = "localImagePath";
    public static final String COLUMN_CHAT_NET_IMAGE_URL = "netImageUrl";
    /**
     * 以下字段是推送获取的消息
     */
    public static final String COLCHATSENDUSERID = "chatSendUserId";// chatSendUserId 发送人id
    public static final String COLCHATSENDUSERNICKNAME = "chatSendUserNickname";// chatSendUserNickname 发送人名字
    public static final String COLCHATSENDUSERFACEURL = "chatSendUserFaceUrl";// chatSendUserFaceUrl 发送人头像
    /**
     * This push key differs from the literal "userId_to" that the parsers actually read for the
     * other party's id.
     */
    public static final String COLCHATRECEIVEUSERID = "user_id_to";// chatReceiveUserId 接收人id
    public static final String COLCHATRECEIVEUSERNICKNAME = "chatReceiveUserNickname";// chatReceiveUserNickname 接收人名字
    public static final String COLCHATRECEIVEUSERFACEURL = "chatReceiveUserFaceUrl";// chatReceiveUserFaceUrl 接收人头像
    public static final String COLCHATMSGCONTENT = "chatContent";// chatContent 消息内容

    /**
     * Send-time key read only by getPushMsgSuccessRet; the other parsers read the literal
     * "chatSendTime" instead.
     */
    public static final String COLCHATMSGSENDTIME = "date";// chatMsgSendTime 发消息时间
    public static final String COLCHATRELHOUSEID = "houseId";// houseId 关联的房屋id
    /**
     * Every parser except the acknowledgement reads the message key under this spelling;
     * getPushMsgSuccessRet reads the client spelling msgKey.
     */
    public static final String COLMSGKEY = "message_key";// msgkey
    public static final String COLISNOTIFIFLAG = "isNotifiFlag";// 是否是通知类型 true 通知类型 false 消息类型
    /**
     * Taken from the JSON "id" key when present; for articles it is the hash of msgKey.
     */
    public int id;
    public int chatSendUserId;

    public String chatSendUserNickname = "";

    public String chatSendUserFaceUrl = "";

    public int chatReceiveUserId;

    public String chatReceiveUserNickname = "";

    public String chatReceiveUserFaceUrl = "";

    public int chatRelHouseId;

    public int ownerId;

    public int sessionId;

    public String chatContent = "";
    public String h5Message = "";

    /**
     * Starts as the construction time. The reply, notification and article parsers fall back to
     * the current time when parsing yields null; the push-string and acknowledgement parsers
     * assign the parse result directly.
     */
    public Date chatMsgSendTime;

    public String msgKey = "";

    public boolean isSendToFlag = false;// 是否 发给谁的消息；true 发送给某人，false 接收某人消息
    public boolean isNotifiFlag = false; //是否是通知类型 true 通知类型 false 消息类型
    //闪屏文章
    public boolean isArticle = false;

    public boolean isCustService = false;

    //消息是否被移除（左滑移除）
    public boolean isSwipedFlag = false;

    /**
     * Locally derived category: the push parser sets 0 for a message and 1 for a notification,
     * while both reply parsers and getNotifyFromStr set 2.
     */
    public int messageType = 0;
    /**
     * Raw messageType value from the server JSON, kept separate from the derived messageType
     * above.
     */
    public int TmessageType;

    /**
     * Read from "subjectType" with 0 when the key is missing; the reply and notification parsers
     * take it from the outer object, not the nested message.
     */
    public int subjectType = 0;
    //聊天消息置顶
    public int topLevel = 0;

    //闪屏本地创建时间
    public String localCreateTime = "";

    public String localImagePath = "";

    public String netImageUrl = "";


    //会话消息我在那个帖子
    public String messageTag = "";

    /**
     * The field initializers already set these same defaults; the step that adds something is the
     * send time, so a freshly built message carries the current date until a parser replaces it.
     */
    public BeanChatMsg() {
        super();
        this.isSendToFlag = false;
        this.isNotifiFlag = false;
        this.isSwipedFlag = false;

        this.chatSendUserNickname = "";
        this.chatSendUserFaceUrl = "";
        this.chatReceiveUserNickname = "";
        this.chatReceiveUserFaceUrl = "";
        this.chatContent = "";
        this.chatMsgSendTime = DateUtils.getCurrentDate();
        this.msgKey = "";
        this.messageType = 0;
        this.topLevel = 0;
    }

    /**
     * 从推送消息获取信息
     */
    public boolean getChatMsgInfoFromStr(String jsonData) {
        // Returns true only when the whole parse finishes, false for null input or any
        // JSONException. Keys are copied only when present, so absent ones keep their current
        // values, but a failure midway leaves every field set before it.
        boolean isSuccess = false;
        if (null != jsonData) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.has(CLIENT_COLCHATSENDUSERID))
                    this.chatSendUserId = jsonObject.optInt(CLIENT_COLCHATSENDUSERID);
                if (jsonObject.has(CLIENT_COLCHATSENDUSERNICKNAME))
                    this.chatSendUserNickname = jsonObject
                            .optString(CLIENT_COLCHATSENDUSERNICKNAME);
                if (jsonObject.has(CLIENT_COLCHATSENDUSERFACEURL))
                    this.chatSendUserFaceUrl = jsonObject
                            .optString(CLIENT_COLCHATSENDUSERFACEURL);
                if (jsonObject.has(COLCHATRELHOUSEID))
                    this.chatRelHouseId = jsonObject.optInt(COLCHATRELHOUSEID);
                if (jsonObject.has(CLIENT_COLCHATMSGCONTENT))
                    this.chatContent = jsonObject.optString(CLIENT_COLCHATMSGCONTENT);
                // The send time is read under the literal "chatSendTime", not the "date" key used
                // by the acknowledgement.
                if (jsonObject.has("chatSendTime"))
                    this.chatMsgSendTime = DateUtils.parseDate(jsonObject.optString("chatSendTime"));
                // The notification flag arrives as an integer: 1 gives true, 0 or 2 gives false.
                if (jsonObject.has(CLIENT_COLISNOTIFIFLAG))
                    this.isNotifiFlag = (jsonObject.optInt(CLIENT_COLISNOTIFIFLAG) == 1);
                if (jsonObject.has(COLMSGKEY))
                    this.msgKey = jsonObject.optString(COLMSGKEY);
                if (jsonObject.has("messageType"))
                    this.TmessageType = jsonObject.optInt("messageType");
                // getInt rather than optInt, so a present but non-numeric id throws and the whole
                // parse returns false.
                if (jsonObject.has("id"))
                    this.id = jsonObject.getInt("id");//会话id
                if (jsonObject.has(CLIENT_OWNERID))
                    this.ownerId = jsonObject.getInt(CLIENT_OWNERID);
                // Unlike the guarded fields above, h5Message is always reassigned and becomes ""
                // when the key is absent.
                this.h5Message = jsonObject.optString(COLUMN_CHAT_H5MESSAGEH, "");
                // Example: a push with isNotifiFlag 1 ends with messageType 1, any other value
                // with 0; the server's messageType stays in TmessageType.
                if (this.isNotifiFlag) {
                    this.messageType = 1;
                } else {
                    this.messageType = 0;
                }
                // The jump parameters carry the receiver's id, nickname and face URL. getInt and
                // getString require all three keys, and jumpParam is assigned before they are
                // read, so a block missing one leaves jumpParam set, throws and makes the method
                // return false.
                if (jsonObject.has("jumpParam")) {
                    JSONObject object = jsonObject.getJSONObject("jumpParam");
                    JumpParam jumpParams = new JumpParam();
                    jumpParams.json2JumpParam(object);
                    this.jumpParam = jumpParams;
                    this.chatReceiveUserId = object.getInt("userId_to");
                    this.chatReceiveUserNickname = object.getString("userToNickName");
                    this.chatReceiveUserFaceUrl = object.getString("userToFaceUrl");
                    Log.d("GTService5555", "getChatMsgInfoFromStr: " + jumpParam.toString());
                } else {
                    Log.d("GTService5555", "getChatMsgInfoFromStr:jumpParam is null ");

                }
                // Reached only when nothing threw, which is what makes a true result mean a full
                // parse.
                this.subjectType = jsonObject.optInt("subjectType", 0);
                isSuccess = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 从发消息返回值取得信息，先发了就是我发个别人的消息
     */
    public boolean getMyChatMsgInfoFromStr(JSONObject jsonObject) {
        // The outer object names the other party and its "message" field is itself a JSON string
        // holding the content. Here the outer "userId_to", nickname and face URL are stored as the
        // sender and the inner sender fields as the receiver, the reverse of the two-argument
        // overload.
        boolean isSuccess = false;
        if (null != jsonObject) {
            chatSendUserId = jsonObject.optInt("userId_to");
            chatSendUserFaceUrl = jsonObject.optString(COLCHATRECEIVEUSERFACEURL);
            chatSendUserNickname = jsonObject.optString(COLCHATRECEIVEUSERNICKNAME);
            // optString gives "" when "message" is absent; parsing that fails and sends control to
            // the catch block.
            String chatMessage = jsonObject.optString("message");
            try {
                JSONObject jsonMsg = new JSONObject(chatMessage);
                chatContent = jsonMsg.optString(COLCHATMSGCONTENT);
                chatReceiveUserId = jsonMsg.optInt(CLIENT_COLCHATSENDUSERID);
                chatReceiveUserNickname = jsonMsg.optString(CLIENT_COLCHATSENDUSERNICKNAME);
                chatReceiveUserFaceUrl = jsonMsg.optString(CLIENT_COLCHATSENDUSERFACEURL);
                chatRelHouseId = jsonMsg.optInt(COLCHATRELHOUSEID);
                chatMsgSendTime = DateUtils.parseDate(jsonMsg.optString("chatSendTime"));
                // Keeps the send time non-null when parsing the inner time yields null.
                if (null == chatMsgSendTime) {
                    chatMsgSendTime = new Date(System.currentTimeMillis());
                }
                msgKey = jsonMsg.optString(COLMSGKEY);
                TmessageType = jsonMsg.optInt("messageType", 0);
                ownerId = jsonMsg.optInt(CLIENT_OWNERID, 0);
                isSendToFlag = true;
                isNotifiFlag = false;
                if (jsonObject.has("id"))
                    this.id = jsonObject.getInt("id");//会话id
                subjectType = jsonObject.optInt("subjectType", 0);
                // Set last, so a failure on the id read just above leaves the previous messageType
                // in place.
                this.messageType = 2;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set outside the try, so the result is true for any non-null object even when the
            // inner message failed, with fields filled only up to the failure.
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 从发消息返回值取得信息，先发了就是我发个别人的消息
     *
     * @param isSend     是否从底部发送发出的 true 发出 false 接收后刷新
     */
    public boolean getMyChatMsgInfoFromStr(JSONObject jsonObject, boolean isSend) {
        // Same layout as the one-argument overload but the outer party is stored as receiver and
        // the inner sender fields as sender. isSend becomes isSendToFlag, so the caller states
        // whether the user sent this message or it is being refreshed after receipt.
        boolean isSuccess = false;
        if (null != jsonObject) {
            chatReceiveUserNickname = jsonObject.optString(COLCHATRECEIVEUSERNICKNAME);
            chatReceiveUserFaceUrl = jsonObject.optString(COLCHATRECEIVEUSERFACEURL);
            chatReceiveUserId = jsonObject.optInt("userId_to");
            String chatMessage = jsonObject.optString("message");
            try {
                JSONObject jsonMsg = new JSONObject(chatMessage);
                chatContent = jsonMsg.optString(COLCHATMSGCONTENT);
                chatSendUserId = jsonMsg.optInt(CLIENT_COLCHATSENDUSERID);
                chatSendUserNickname = jsonMsg.optString(CLIENT_COLCHATSENDUSERNICKNAME);
                chatSendUserFaceUrl = jsonMsg.optString(CLIENT_COLCHATSENDUSERFACEURL);
                chatRelHouseId = jsonMsg.optInt(COLCHATRELHOUSEID);
                chatMsgSendTime = DateUtils.parseDate(jsonMsg.optString("chatSendTime"));
                if (null == chatMsgSendTime) {
                    chatMsgSendTime = new Date(System.currentTimeMillis());
                }
                msgKey = jsonMsg.optString(COLMSGKEY);
                TmessageType = jsonMsg.optInt("messageType", 0);
                ownerId = jsonMsg.optInt(CLIENT_OWNERID, 0);
                isSendToFlag = isSend;
                isNotifiFlag = false;
                // Set before the id read, so messageType is 2 even if getInt on "id" throws
                // afterwards.
                messageType = 2;
                if (jsonObject.has("id"))
                    this.id = jsonObject.getInt("id");//会话id
                subjectType = jsonObject.optInt("subjectType", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 从通知消息获取数据
     */
    public boolean getNotifyFromStr(JSONObject jsonObject) {
        // Same outer/inner layout as the two-argument reply parser, but it also takes h5Message
        // from the nested message and forces both isSendToFlag and isNotifiFlag to true.
        boolean isSuccess = false;
        if (null != jsonObject) {
            chatReceiveUserNickname = jsonObject.optString(COLCHATRECEIVEUSERNICKNAME);
            chatReceiveUserFaceUrl = jsonObject.optString(COLCHATRECEIVEUSERFACEURL);
            chatReceiveUserId = jsonObject.optInt("userId_to");
            String chatMessage = jsonObject.optString("message");
            try {
                JSONObject jsonMsg = new JSONObject(chatMessage);
                chatContent = jsonMsg.optString(COLCHATMSGCONTENT);
                h5Message = jsonMsg.optString(COLUMN_CHAT_H5MESSAGEH, "");
                chatSendUserId = jsonMsg.optInt(CLIENT_COLCHATSENDUSERID);
                chatSendUserNickname = jsonMsg.optString(CLIENT_COLCHATSENDUSERNICKNAME);
                chatSendUserFaceUrl = jsonMsg.optString(CLIENT_COLCHATSENDUSERFACEURL);
                chatRelHouseId = jsonMsg.optInt(COLCHATRELHOUSEID);
                chatMsgSendTime = DateUtils.parseDate(jsonMsg.optString("chatSendTime"));
                if (null == chatMsgSendTime) {
                    chatMsgSendTime = new Date(System.currentTimeMillis());
                }
                msgKey = jsonMsg.optString(COLMSGKEY);
                TmessageType = jsonMsg.optInt("messageType", 0);
                ownerId = jsonMsg.optInt(CLIENT_OWNERID, 0);
                isSendToFlag = true;
                isNotifiFlag = true;
                if (jsonObject.has("id"))
                    this.id = jsonObject.getInt("id");//会话id
                messageType = 2;
                subjectType = jsonObject.optInt("subjectType", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As in the reply parsers, true for any non-null object regardless of the inner parse.
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * ob must be non-null and AppConfig.currentUser is dereferenced, so a current user must exist
     * before the call. The article has no numeric key, so the hash of msgKey serves as id and as
     * sender id; for example a msgKey of "ab" gives 97 * 31 + 98 = 3105. The current user becomes
     * the receiver, localImagePath holds the main picture address and netImageUrl the jump
     * address. isArticle is not set here.
     */
    public void getArticle(JSONObject ob) {
        //根据msgKey的hashcode作为文章的主键id
        msgKey = ob.optString(COLMSGKEY);
        id = msgKey.hashCode();
        chatContent = ob.optString("title");
        chatSendUserFaceUrl = ob.optString("iconUrl");
        localImagePath = ob.optString("mainPictureUrl");
        netImageUrl = ob.optString("jumpUrl");
        h5Message = ob.optString("h5Summary");
        chatMsgSendTime = DateUtils.parseDate(ob.optString("createdAt"));
        if (chatMsgSendTime == null) {
            chatMsgSendTime = new Date(System.currentTimeMillis());
        }
        chatSendUserId = id;
        chatReceiveUserId = AppConfig.currentUser._id;
        chatReceiveUserNickname = AppConfig.currentUser.nickName;
        chatReceiveUserFaceUrl = AppConfig.currentUser.faceUrl;

    }

    /**
     * 消息推送成功 返回的值
     */
    public boolean getPushMsgSuccessRet(JSONObject jsonObject) {
        // Copies each of the three values only when its key exists and returns true for any
        // non-null object. The time comes from the "date" key and is assigned without the
        // current-time fallback.
        boolean isSuccess = false;
        if (null == jsonObject) {
            isSuccess = false;
        } else {
            isSuccess = true;
            Logger2.d(TAG, "发送消息返回值：" + jsonObject.toString());
            if (jsonObject.has(COLCHATMSGSENDTIME))
                this.chatMsgSendTime = DateUtils.parseDate(jsonObject.optString(COLCHATMSGSENDTIME));
            if (jsonObject.has(CLIENT_COLMSGKEY))
                this.msgKey = jsonObject.optString(CLIENT_COLMSGKEY);
            if (jsonObject.has(CLIENT_OWNERID))
                this.ownerId = jsonObject.optInt(CLIENT_OWNERID);
        }
        return isSuccess;
    }

    /**
     * Set only by getChatMsgInfoFromStr when the push carries "jumpParam"; otherwise it stays null
     * and toString prints "null".
     */
    public JumpParam jumpParam;

    /**
     * Passes the sender's face URL to the inherited getImageUrl with AppConfig.tabHome as picture
     * type and the caller's size type.
     */
    public String getChatUserFaceUrl(String type) {
        return this.getImageUrl(this.chatSendUserFaceUrl, AppConfig.tabHome,
                type);
    }

    /**
     * String values are wrapped in single quotes; jumpParam is printed through its own toString.
     */
    @Override
    public String toString() {
        return "BeanChatMsg{" +
                "id=" + id +
                ", chatSendUserId=" + chatSendUserId +
                ", chatSendUserNickname='" + chatSendUserNickname + '\'' +
                ", chatSendUserFaceUrl='" + chatSendUserFaceUrl + '\'' +
                ", chatReceiveUserId=" + chatReceiveUserId +
                ", chatReceiveUserNickname='" + chatReceiveUserNickname + '\'' +
                ", chatReceiveUserFaceUrl='" + chatReceiveUserFaceUrl + '\'' +
                ", chatRelHouseId=" + chatRelHouseId +
                ", ownerId=" + ownerId +
                ", sessionId=" + sessionId +
                ", chatContent='" + chatContent + '\'' +
                ", h5Message='" + h5Message + '\'' +
                ", chatMsgSendTime=" + chatMsgSendTime +
                ", msgKey='" + msgKey + '\'' +
                ", isSendToFlag=" + isSendToFlag +
                ", isNotifiFlag=" + isNotifiFlag +
                ", isArticle=" + isArticle +
                ", isCustService=" + isCustService +
                ", isSwipedFlag=" + isSwipedFlag +
                ", messageType=" + messageType +
                ", TmessageType=" + TmessageType +
                ", subjectType=" + subjectType +
                ", topLevel=" + topLevel +
                ", localCreateTime='" + localCreateTime + '\'' +
                ", localImagePath='" + localImagePath + '\'' +
                ", netImageUrl='" + netImageUrl + '\'' +
                ", messageTag='" + messageTag + '\'' +
                ", jumpParam=" + jumpParam +
                '}';
    }
}
