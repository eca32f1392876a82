/*
 * Holds one conversation list row read from a database cursor and exposes each column through
 * getters and setters. The constructor copies every column by name and reduces the stored
 * date-time to a day, so getDate returns only the day part. The setters only store values; nothing
 * here writes back to the database.
 */
package com.lanberio.home.bean;

import android.database.Cursor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Conversation implements Serializable {

    /**
     * Shared by all instances: format1 reads the stored date-time, and format2 renders the
     * day-only form kept in date.
     */
    private static SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

    private int _id;
    private int chatUserId;
    private int chatMeId;
    private String houseId;
    private String snippet;
    private String ownerId;
    private String date;
    private int hasUnread;
    private int count;
    private int has_attachment;

    private int error_code;
    private int topLevel;
    private int isSwipedDelete;
    private int isNotification;

    private String FaceUrl;
    private String Nickname;

    /**
     * The cursor must include every column named here. FaceUrl and Nickname are read from columns
     * with exactly that capitalization.
     */
    public Conversation(Cursor cursor) {
        this._id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.chatUserId = cursor.getInt(cursor.getColumnIndex("chatUserId"));
        this.chatMeId = cursor.getInt(cursor.getColumnIndex("chatMeId"));
        this.houseId = cursor.getString(cursor.getColumnIndex("houseId"));
        this.snippet = cursor.getString(cursor.getColumnIndex("snippet"));
        this.ownerId = cursor.getString(cursor.getColumnIndex("ownerId"));
        this.date = cursor.getString(cursor.getColumnIndex("date"));
        // The column value must match format1, date plus time. If parsing fails, for example for a
        // value holding only the day part, date falls back to the device's current day instead of
        // failing the row.
        try {
            Date convertTime = format1.parse(date);
            this.date = format2.format(convertTime);
        } catch (ParseException e) {
            this.date = format2.format(new Date(System.currentTimeMillis()));
            e.printStackTrace();
        }
        this.hasUnread = cursor.getInt(cursor.getColumnIndex("hasUnread"));
        this.count = cursor.getInt(cursor.getColumnIndex("count"));
        this.has_attachment = cursor.getInt(cursor.getColumnIndex("has_attachment"));

        this.error_code = cursor.getInt(cursor.getColumnIndex("error_code"));
        this.topLevel = cursor.getInt(cursor.getColumnIndex("topLevel"));
        this.isSwipedDelete = cursor.getInt(cursor.getColumnIndex("isSwipedDelete"));
        this.isNotification = cursor.getInt(cursor.getColumnIndex("isNotification"));

        this.FaceUrl = cursor.getString(cursor.getColumnIndex("FaceUrl"));
        this.Nickname = cursor.getString(cursor.getColumnIndex("Nickname"));
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public int getChatMeId() {
        return chatMeId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getDate() {
        return date;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public int getCount() {
        return count;
    }

    public int getHas_attachment() {
        return has_attachment;
    }

    public int getError_code() {
        return error_code;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public int getIsSwipedDelete() {
        return isSwipedDelete;
    }

    public int getIsNotification() {
        return isNotification;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setChatMeId(int chatMeId) {
        this.chatMeId = chatMeId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Stores the string as given, without the day-only conversion the constructor applies.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setHasUnread(int hasUnread) {
        this.hasUnread = hasUnread;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHas_attachment(int has_attachment) {
        this.has_attachment = has_attachment;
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

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    public void setIsSwipedDelete(int isSwipedDelete) {
        this.isSwipedDelete = isSwipedDelete;
    }

    public void setIsNotification(int isNotification) {
        this.isNotification = isNotification;
    }
}
