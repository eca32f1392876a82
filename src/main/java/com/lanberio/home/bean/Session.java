/*
 * Represents one chat conversation, built by one of three factories: from a database cursor row,
 * from a conversation JSON object, or from a single message JSON object. Each factory fills the
 * public fields directly, and the first two also derive date1 from date through DateUtils. The
 * JSON factories rely on AppConfig.currentUser to tell which side of the conversation is the
 * current user. getUserInfoVersion condenses the nickname and avatar into one number that changes
 * when either changes.
 */
package com.lanberio.home.bean;

import android.database.Cursor;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.DateUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Session implements Serializable {
    public int _id;
    public int chatUserId;
    public int chatMeId;
    public String nickName;
    public String faceUrl;
    public String date;
    public String date1;
    public String snippet;
    public int error_code;
    public int unReadCount;
    //房源Id
    public int houseId;
    //校长Id
    public int ownerId;
    public int topLevel;
    public int subjectType;

    public int lastMsgId;

    /**
     * Expects the cursor on a valid row that includes every column read here.
     */
    public static Session CreateFromCursor(Cursor cursor) {
        Session item = new Session();


        item._id = cursor.getInt(cursor.getColumnIndex("_id"));
        item.chatUserId = cursor.getInt(cursor.getColumnIndex("chatUserId"));
        item.chatMeId = cursor.getInt(cursor.getColumnIndex("chatMeId"));
        item.houseId = cursor.getInt(cursor.getColumnIndex("houseId"));
        item.ownerId = cursor.getInt(cursor.getColumnIndex("ownerId"));
        item.unReadCount = cursor.getInt(cursor.getColumnIndex("unReadCount"));
        item.error_code = cursor.getInt(cursor.getColumnIndex("error_code"));
        item.topLevel = cursor.getInt(cursor.getColumnIndex("topLevel"));
        item.subjectType = cursor.getInt(cursor.getColumnIndex("subjectType"));
        item.lastMsgId = cursor.getInt(cursor.getColumnIndex("lastMsgId"));
        item.snippet = cursor.getString(cursor.getColumnIndex("snippet"));
        item.date = cursor.getString(cursor.getColumnIndex("date"));
        item.nickName = cursor.getString(cursor.getColumnIndex("nickName"));
        item.faceUrl = cursor.getString(cursor.getColumnIndex("faceUrl"));


        item.date1 = DateUtils.toShortDate( item.date);

        return item;
    }

    public static Session CreateFromJson(JSONObject obj) {
        Session item = new Session();

        // A missing userId_to_id leaves -1, unlike the other ints here, which default to 0 through
        // optInt.
        item.chatUserId = obj.optInt("userId_to_id", -1);
        item.nickName = obj.optString("userId_to_nickName");
        item.faceUrl = obj.optString("userId_to_url");
        item.snippet = obj.optString("chatContent");
        item.date = obj.optString("chatSendTime") ;
        // AppConfig.currentUser must be set before this call, or this line throws.
        item.chatMeId = AppConfig.currentUser._id;
        item.houseId = obj.optInt("houseId");
        item.ownerId = obj.optInt("ownerId");
        item.unReadCount = obj.optInt("unreadMsgCount");
        item.error_code = 0;
        item.topLevel = obj.optInt("isTop");
        item.subjectType = obj.optInt("subjectType");

        item.lastMsgId = obj.optInt("msgId");

        item.date1 = DateUtils.toShortDate( item.date);


        return item;
    }

    /**
     * Builds a session from one message object; date, date1 and unReadCount stay at their defaults
     * here.
     */
    public static Session CreateFromJson_(JSONObject obj) {
        Session item = new Session();
        item.subjectType = obj.optInt("subjectType");
        // The message id serves as both the session row id and the last message id.
        item._id =item.lastMsgId = obj.optInt("id");
        item.chatUserId = obj.optInt("userId_from");
        // 发送者是自己时，会话对象取接收者
        if (item.chatUserId == AppConfig.currentUser._id) {
            item.chatUserId = obj.optInt("userId_to");
        }
        // When the current user sent the message, these receiver fields remain, since the other
        // party is then the receiver.
        item.faceUrl = obj.optString("chatReceiveUserFaceUrl");
        item.nickName = obj.optString("chatReceiveUserNickname");

        // The nested message is a JSON string; if it is absent or invalid the exception is
        // swallowed, ownerId and houseId stay 0 and the name and avatar stay the receiver's.
        String msgObj =  obj.optString("message");
        try {
            JSONObject messageJson = new JSONObject(msgObj);
            if (messageJson != null) {
                item.ownerId = messageJson.optInt("ownerId");
                item.houseId = messageJson.optInt("houseId");
                // A message from the other user names that user as its sender.
                if (item.chatUserId == obj.optInt("userId_from")) {
                    item.faceUrl = messageJson.optString("chatSendUserFaceUrl");
                    item.nickName = messageJson.optString("chatSendUserNickname");
                }
            }
        }catch (JSONException e){}
        return item ;
    }

    /**
     * Hash of nickName followed by faceUrl; for example nickName "a" and faceUrl "b" give
     * "ab".hashCode(), which is 3105. A null part is concatenated as the text null, and different
     * pairs can share a hash.
     */
    public int getUserInfoVersion(){
        return (nickName + faceUrl).hashCode();
    }
}
