/*
 * Represents one chat message, built either from a local database row by the Cursor constructor or
 * from a pushed JSON message by parseJson, which also decides whether the current user sent it.
 * Both share the static target prefix and one static date formatter for send times. parseJson and
 * checkContentISURL use target to cut a fixed-length piece of text out of the message. isMe and
 * compareTime are set only by parseJson, and isFile and data1 to data3 by neither path.
 */
package com.lanberio.home.bean;

import android.database.Cursor;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgBean implements Serializable {

    //房源链接的域名前缀
    public static String target = "www.lodging.example/h/";

    /**
     * parseJson uses this one SimpleDateFormat for every call. publish_time must match its
     * pattern, or compareTime stays 0.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String msgId;
    public String msgKey;
    public int tid;
    public int chatUserId;//对方userid
    public int chatMeId;//自己的userid
    public String sendtime;
    /**
     * Set to 1 for a received message and 2 for one sent by the current user, as decided in
     * parseJson.
     */
    public int type;
    public String chatContent;//聊天内容

    public String h5Message;//H5消息
    public int contentType;//消息类型
    public String url;
    public String faceUrl;
    public String nickName;

    public int status;//未读还是已读的状态码
    public String houseId;
    public String ownerId;
    public String bidword;
    public boolean isFile;//是否是H5信息
    public long compareTime;//时间戳

    public String data1;//点击订单按钮跳转订单标识
    public String data2;//订单未读消息
    public String data3;//订单最新状态

    public boolean isMe;

    public ChatMsgBean() {
    }

    /**
     * Columns are looked up by name, so the query must select every column used here. The bidword
     * field comes from the column spelled bidWord.
     */
    public ChatMsgBean(Cursor cursor) {
        this.msgId = cursor.getString(cursor.getColumnIndex("msgId"));
        this.msgKey = cursor.getString(cursor.getColumnIndex("msgKey"));
        this.tid = cursor.getInt(cursor.getColumnIndex("tid"));
        this.chatUserId = cursor.getInt(cursor.getColumnIndex("chatUserId"));
        this.chatMeId = cursor.getInt(cursor.getColumnIndex("chatMeId"));
        this.sendtime = cursor.getString(cursor.getColumnIndex("sendtime"));
        this.type = cursor.getInt(cursor.getColumnIndex("type"));
        this.chatContent = cursor.getString(cursor.getColumnIndex("chatContent"));

        this.h5Message = cursor.getString(cursor.getColumnIndex("h5Message"));
        this.contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.faceUrl = cursor.getString(cursor.getColumnIndex("faceUrl"));
        this.nickName = cursor.getString(cursor.getColumnIndex("nickName"));
        this.status = cursor.getInt(cursor.getColumnIndex("status"));
        this.houseId = cursor.getString(cursor.getColumnIndex("houseId"));
        this.ownerId = cursor.getString(cursor.getColumnIndex("ownerId"));
        this.bidword = cursor.getString(cursor.getColumnIndex("bidWord"));
    }

    /**
     * 消息推送时解析json成ChatMsgBean对象
     */
    public static ChatMsgBean parseJson(JSONObject json, JSONObject fromUser) {
        // Stays null, and null is returned, whenever AppConfig.currentUser is null.
        ChatMsgBean cmb = null;
        if (AppConfig.currentUser != null) {
            cmb = new ChatMsgBean();
            cmb.status = 0;
            cmb.msgId = json.optString("id");
            cmb.msgKey = json.optString("msgKey");
            // A sender equal to the current user's _id marks the message as the user's own. In
            // both branches chatUserId is the other party and chatMeId is the current user.
            if (json.optInt("userId_from") == AppConfig.currentUser._id) {//发送方就是当前用户
                cmb.isMe = true;
                cmb.faceUrl = AppConfig.currentUser.faceUrl;
                cmb.nickName = AppConfig.currentUser.nickName;

                cmb.type = 2;
                cmb.chatUserId = json.optInt("userId_to");//对方id

                cmb.chatMeId = json.optInt("userId_from");//自己的id
            } else {
                cmb.isMe = false;
                cmb.type = 1;
                cmb.chatMeId = json.optInt("userId_to");//自己的id
                cmb.chatUserId = json.optInt("userId_from");
                // For a received message the sender's avatar and name come from fromUser when
                // given, else from the message itself, under the same chatReceiveUser keys.
                if (fromUser != null) {
                    cmb.faceUrl = fromUser.optString("chatReceiveUserFaceUrl");
                    cmb.nickName = fromUser.optString("chatReceiveUserNickname");
                } else {
                    cmb.faceUrl = json.optString("chatReceiveUserFaceUrl");
                    cmb.nickName = json.optString("chatReceiveUserNickname");
                }
            }
            String message = json.optString("message");
            if (message != null) {
                try {
                    // message holds JSON text. If it doesn't parse, which includes a missing key
                    // giving an empty string, houseId, ownerId and chatContent stay null and no
                    // url is cut.
                    JSONObject messageJson = new JSONObject(message);
                    cmb.houseId = messageJson.optString("houseId");
                    cmb.ownerId = messageJson.optString("ownerId");
                    cmb.chatContent = messageJson.optString("chatContent");//聊天内容

                    // url is filled only when chatContent contains target; otherwise it stays
                    // null.
                    if (cmb.chatContent.contains(target)) {
                        cmb.url = ChatMsgBean.checkContentISURL(cmb.chatContent);
                    }
                } catch (JSONException e) {
                }
            }
            cmb.contentType = json.optInt("messageType");
            cmb.sendtime = json.optString("publish_time");

            try {
                // A missing or malformed publish_time makes parse throw ParseException, which
                // leaves compareTime at 0.
                cmb.compareTime = format.parse(cmb.sendtime).getTime();
            } catch (ParseException e) {
            }
        }
        return cmb;
    }

    @Override
    public String toString() {
        return "ChatMsgBean{" +
                "msgId='" + msgId + '\'' +
                ", msgKey='" + msgKey + '\'' +
                ", tid=" + tid +
                ", chatUserId=" + chatUserId +
                ", chatMeId=" + chatMeId +
                ", sendtime='" + sendtime + '\'' +
                ", type=" + type +
                ", chatContent='" + chatContent + '\'' +
                ", h5Message='" + h5Message + '\'' +
                ", contentType=" + contentType +
                ", url='" + url + '\'' +
                ", faceUrl='" + faceUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", status=" + status +
                ", houseId='" + houseId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", bidword='" + bidword + '\'' +
                ", isFile=" + isFile +
                ", compareTime=" + compareTime +
                ", data1='" + data1 + '\'' +
                ", data2='" + data2 + '\'' +
                ", data3='" + data3 + '\'' +
                ", isMe=" + isMe +
                '}';
    }

    /**
     * 消息推送时拿出超链接
     *
     * @param content 聊天内容
     * @return 超链接的房源ID
     */
    public static String checkContentISURL(String content) {
        // Searches a lowercased copy, so uppercase letters in the content still match the
        // lowercase target. The result is cut from the original content and keeps its letter case.
        // It starts right after the prefix and is exactly as long as the literal in the end index,
        // 8 characters. With the prefix at index 4 and prefix length T, the result is
        // content.substring(4 + T, 12 + T). Returns null for empty content, no match, or fewer
        // than 8 characters after the prefix.
        String url = null;
        if (!TextUtils.isEmpty(content)) {
            String contentTemp = content.toLowerCase();
            int indexOf = contentTemp.indexOf(target);
            if (indexOf >= 0) {
                indexOf = indexOf + target.length();
                int endIndex = indexOf + "5WAK7btA".length();
                if (endIndex <= content.length()) {
                    url = content.substring(indexOf, endIndex);
                }
            }
        }
        return url;
    }
}
