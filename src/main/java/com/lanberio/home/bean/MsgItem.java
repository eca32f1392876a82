/*
 * Represents one chat message and builds it either from a database cursor row or from a received
 * BeanChatMsg. Both paths keep two time strings: sendtime1 in the full yyyy-MM-dd HH:mm:ss form
 * and sendtime reduced to MM-dd HH:mm for display, using the two shared static formats. The cursor
 * path reads named columns and takes Classification from column data1; the bean path instead
 * derives Classification and contentType from the bean's flags. Getters expose every field and
 * setters all but sendtime1, and toString prints every field.
 */
package com.lanberio.home.bean;

import android.database.Cursor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会话信息条目实体类
 */

public class MsgItem implements Serializable {

    /**
     * Full stored timestamp pattern, shared by every instance and used both to parse and to
     * format.
     */
    private static SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Display pattern: drops the year and seconds, keeping only month, day, hour and minute.
     */
    private static SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");

    private int id;                 // _id所在的列
    private int threadid;           // 对话组的id
    private String msgKey;
    /**
     * 发送者ID
     */
    private int chatUserId;
    /**
     * 接收者ID
     */
    private int chatMeId;
    /**
     * Filled from the cursor's type column or from the bean's subjectType.
     */
    private int type;
    /**
     * 发送时间
     */
    private String sendtime;    //显示时间
    private String sendtime1;    //  入库时间


    private String chatContent;
    private String h5Message;


    /**
     *  消息内容类型; 1001: 一般通知; 1002: 文章通知
     */
    private int contentType;
    /**
     * 是本地图片的话本地 图片路径
     */
    private String localPath;
    /**
     * 网上图片的路径
     */
    private String netPath;
    private String houseId;
    /**
     * 0,普通消息; 1,通知; 2,文章; 3,客服
     */
    private String Classification;
    /**
     * Copied from cursor columns data2 to data5; the bean constructor leaves them null.
     */
    private String data2;
    private String data3;
    private String data4;
    private String data5;
    /**
     * 昵称
     */
    private String Nickname;
    /**
     * 头像
     */
    private String FaceUrl;
    /**
     * 发送成功与否
     */
    private int status;
    /**
     * 显示专场标签(0:不显示;1:显示)
     */
    private int showBidword;
    /**
     * 专场标签文字
     */
    private String Bidword;

    /**
     * Set to 1 by the bean constructor; the cursor constructor reads the stored read column.
     */
    private int read;


    /**
     * Leaves every field at its default, zero or null, for filling through the setters.
     */
    public MsgItem() {
    }




    /**
     * 通过数据库的Cursor来初始化一个实体类
     *
     * @param cursor
     */
    public MsgItem(Cursor cursor) {
        super();
        // Each lookup expects the cursor on a valid row whose result includes this exact column
        // name.
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.threadid = cursor.getInt(cursor.getColumnIndex("threadid"));
        this.chatUserId = cursor.getInt(cursor.getColumnIndex("chatUserId"));
        this.chatMeId = cursor.getInt(cursor.getColumnIndex("chatMeId"));
        this.type = cursor.getInt(cursor.getColumnIndex("type"));
        this.contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
        this.read = cursor.getInt(cursor.getColumnIndex("read"));
        this.msgKey = cursor.getString(cursor.getColumnIndex("msgKey"));


        // The raw stored text stays in sendtime1 unchanged; only sendtime gets the short form.
        sendtime1 = cursor.getString(cursor.getColumnIndex("sendtime"));
        try {
            Date date = format1.parse(sendtime1);
            sendtime = format2.format(date);
        } catch (ParseException e) {
            sendtime = format2.format(new Date(System.currentTimeMillis()));
            e.printStackTrace();
        }

        this.chatContent = cursor.getString(cursor.getColumnIndex("chatContent"));
        this.h5Message = cursor.getString(cursor.getColumnIndex("h5Message"));
        this.localPath = cursor.getString(cursor.getColumnIndex("localPath"));
        this.netPath = cursor.getString(cursor.getColumnIndex("netPath"));

        this.houseId = cursor.getString(cursor.getColumnIndex("houseId"));

        // Classification is stored in column data1; the remaining extra columns keep their generic
        // names.
        this.Classification = cursor.getString(cursor.getColumnIndex("data1"));
        this.data2 = cursor.getString(cursor.getColumnIndex("data2"));
        this.data3 = cursor.getString(cursor.getColumnIndex("data3"));
        this.data4 = cursor.getString(cursor.getColumnIndex("data4"));
        this.data5 = cursor.getString(cursor.getColumnIndex("data5"));
        this.Nickname = cursor.getString(cursor.getColumnIndex("Nickname"));
        this.FaceUrl = cursor.getString(cursor.getColumnIndex("FaceUrl"));
        this.status = cursor.getInt(cursor.getColumnIndex("status"));

        this.showBidword = cursor.getInt(cursor.getColumnIndex("showBidword"));
        this.Bidword = cursor.getString(cursor.getColumnIndex("Bidword"));
    }


    /**
     * 是否使用标签
     * @return
     */
    public int getShowBidword() {
        return showBidword;
    }

    public void setShowBidword(int showBidword) {
        this.showBidword = showBidword;
    }

    /**
     * 标签的文字
     * @return
     */
    public String getBidword() {
        return Bidword;
    }

    public void setBidword(String bidword) {
        Bidword = bidword;
    }


    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public String getData5() {
        return data5;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getThreadid() {
        return threadid;
    }

    public void setThreadid(int threadid) {
        this.threadid = threadid;
    }


    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public int getChatMeId() {
        return chatMeId;
    }

    public void setChatMeId(int chatMeId) {
        this.chatMeId = chatMeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getSendtime1() {
        return sendtime1;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }


    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }


    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getH5Message() {
        return h5Message;
    }

    public void setH5Message(String h5Message) {
        this.h5Message = h5Message;
    }

    /**
     * Builds a message from a BeanChatMsg, marking it read and deriving Classification and
     * contentType from the bean's flags; threadid, status and the data and Bidword fields stay at
     * their defaults.
     */
    public MsgItem(BeanChatMsg bbean){

        id = bbean.id;
        chatUserId = bbean.chatSendUserId;
        chatMeId = bbean.chatReceiveUserId;
        type = bbean.subjectType;
        contentType = bbean.messageType;
        read = 1;
        msgKey = bbean.msgKey;



        // Formats the send time with format1, then parses that text back and reformats it with
        // format2, so sendtime ends as the short display form and sendtime1 keeps the full form.
        sendtime = format1.format(bbean.chatMsgSendTime);
        sendtime1 = format1.format(bbean.chatMsgSendTime);
        try {
            Date date = format1.parse(sendtime1);
            sendtime = format2.format(date);
        } catch (ParseException e) {
            sendtime = format2.format(new Date(System.currentTimeMillis()));
            e.printStackTrace();
        }

        chatContent = bbean.chatContent;
        h5Message = bbean.h5Message;

        localPath = bbean.localImagePath;
        netPath = bbean.netImageUrl;

        // Converted to text by string concatenation.
        houseId = ""+bbean.chatRelHouseId;

        // The checks run in order and the first true flag wins: isCustService gives 3 with the
        // bean's TmessageType, isArticle gives 2 with contentType 1002, isNotifiFlag gives 1 with
        // 1001, and none leaves 0 with the bean's messageType. A bean flagged both article and
        // notification ends up as 2 and 1002.
        String classification = "0";
        if (bbean.isCustService) {
            classification = "3";
            contentType = bbean.TmessageType;
        }else if (bbean.isArticle){
            classification = "2";
            netPath = bbean.netImageUrl;
            contentType =  1002;
        }else if (bbean.isNotifiFlag){
            classification = "1";
            contentType =  1001;
        }
        Classification = classification;

        // Name and avatar come from the bean's sender fields.
        Nickname = bbean.chatSendUserNickname;
        FaceUrl = bbean.chatSendUserFaceUrl;


    }


    /**
     * Prints Classification under the label data1, matching its column name.
     */
    @Override
    public String toString() {
        return "MsgItem{" +
                "id=" + id +
                ", threadid=" + threadid +
                ", msgKey='" + msgKey + '\'' +
                ", chatUserId=" + chatUserId +
                ", chatMeId=" + chatMeId +
                ", type=" + type +
                ", sendtime='" + sendtime + '\'' +
                ", sendtime1='" + sendtime1 + '\'' +
                ", chatContent='" + chatContent + '\'' +
                ", h5Message='" + h5Message + '\'' +
                ", contentType=" + contentType +
                ", localPath='" + localPath + '\'' +
                ", netPath='" + netPath + '\'' +
                ", read=" + read +
                ", data1='" + Classification + '\'' +
                ", data2='" + data2 + '\'' +
                ", data3='" + data3 + '\'' +
                ", data4='" + data4 + '\'' +
                ", data5='" + data5 + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", FaceUrl='" + FaceUrl + '\'' +
                ", houseId='" + houseId + '\'' +
                ", status=" + status +
                ", showBidword=" + showBidword +
                ", Bidword='" + Bidword + '\'' +
                '}';
    }
}
