package com.lanberio.home.util.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanberio.home.bean.ChatMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息缓存: outgoing chat messages not (yet) sent, kept in DatabaseHelper.CHATFAILTABLE so they
 * show again with the conversation. A message leaves the cache once it is saved with status 0.
 */
public class MessageCache {

	public static final MessageCache Instance = new MessageCache();

	private static final String PREFS = "chat";
	private static final String KEY_TIME = "loadTime";

	/** Keeps the message while its status is not 0 (not sent), forgets it once sent. */
	public synchronized void saveMessage(Context context, ChatMsgBean bean) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		String[] key = {String.valueOf(bean.chatMeId), String.valueOf(bean.chatUserId), String.valueOf(bean.compareTime)};
		db.delete(DatabaseHelper.CHATFAILTABLE, DatabaseHelper.chatMeId + "=? AND " + DatabaseHelper.chatUserId + "=? AND "
				+ DatabaseHelper.compareTime + "=?", key);
		if (bean.status != 0) {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.chatMeId, key[0]);
			values.put(DatabaseHelper.chatUserId, key[1]);
			values.put(DatabaseHelper.compareTime, key[2]);
			values.put(DatabaseHelper.sendtime, bean.sendtime);
			values.put(DatabaseHelper.type, String.valueOf(bean.type));
			values.put(DatabaseHelper.chatContent, bean.chatContent);
			values.put(DatabaseHelper.contentType, String.valueOf(bean.contentType));
			values.put(DatabaseHelper.status, String.valueOf(bean.status));
			values.put(DatabaseHelper.houseId, bean.houseId);
			db.insert(DatabaseHelper.CHATFAILTABLE, null, values);
		}
	}

	/**
	 * The cached messages between me and the other user whose time lies between the two bounds.
	 * When one bound is -1, those from the other bound on are returned.
	 */
	public synchronized List<ChatMsgBean> getLocalMessages(Context context, int meId, int chatUserId, long bound1, long bound2) {
		long low = Math.min(bound1, bound2), high = Math.max(bound1, bound2);
		if (low == -1) {
			low = high;
			high = -1;
		}
		List<ChatMsgBean> list = new ArrayList<>();
		Cursor c = DatabaseHelper.getInstance(context).getReadableDatabase().query(DatabaseHelper.CHATFAILTABLE, null,
				DatabaseHelper.chatMeId + "=? AND " + DatabaseHelper.chatUserId + "=?",
				new String[]{String.valueOf(meId), String.valueOf(chatUserId)}, null, null, null);
		try {
			while (c.moveToNext()) {
				ChatMsgBean bean = new ChatMsgBean();
				bean.chatMeId = meId;
				bean.chatUserId = chatUserId;
				bean.compareTime = parseLong(c.getString(c.getColumnIndex(DatabaseHelper.compareTime)));
				if ((low != -1 && bean.compareTime < low) || (high != -1 && bean.compareTime > high)) {
					continue;
				}
				bean.sendtime = c.getString(c.getColumnIndex(DatabaseHelper.sendtime));
				bean.type = (int) parseLong(c.getString(c.getColumnIndex(DatabaseHelper.type)));
				bean.chatContent = c.getString(c.getColumnIndex(DatabaseHelper.chatContent));
				bean.contentType = (int) parseLong(c.getString(c.getColumnIndex(DatabaseHelper.contentType)));
				bean.status = (int) parseLong(c.getString(c.getColumnIndex(DatabaseHelper.status)));
				bean.houseId = c.getString(c.getColumnIndex(DatabaseHelper.houseId));
				bean.isMe = true;
				list.add(bean);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public List<ChatMsgBean> getCachedMessages(Context context, int meId, int chatUserId, long bound1, long bound2) {
		return getLocalMessages(context, meId, chatUserId, bound1, bound2);
	}

	/** Remembers when the conversation was loaded last. */
	public void saveTime(Context context, long time) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_TIME, time).commit();
	}

	private static long parseLong(String s) {
		try {
			return s == null ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
