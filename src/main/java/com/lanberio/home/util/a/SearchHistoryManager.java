package com.lanberio.home.util.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanberio.home.bean.CtiyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the places a user searched, in DatabaseHelper.SEARCHTABLE, newest first.
 */
public class SearchHistoryManager {

	public static final SearchHistoryManager Instance = new SearchHistoryManager();

	/** Key of the history of nobody logged in. */
	public static final String ANONYMOUS_KEY = "userId";

	/** The history of userKey, newest first. */
	public synchronized List<CtiyBean> loadHistory(Context context, String userKey, boolean loggedIn) {
		List<CtiyBean> list = new ArrayList<>();
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query(DatabaseHelper.SEARCHTABLE, null, DatabaseHelper.USER_ID + "=?", new String[]{userKey},
				null, null, DatabaseHelper.PRIMARYKEY + " DESC");
		try {
			while (c.moveToNext()) {
				CtiyBean city = new CtiyBean();
				city.id = c.getString(c.getColumnIndex(DatabaseHelper.ID));
				city.name = c.getString(c.getColumnIndex(DatabaseHelper.NAME));
				city.keyWord = c.getString(c.getColumnIndex(DatabaseHelper.KEYWORD));
				city.level = parseInt(c.getString(c.getColumnIndex(DatabaseHelper.LEVEL)));
				city.searchType = c.getString(c.getColumnIndex(DatabaseHelper.SEARCHTYPE));
				city.regionId = parseInt(c.getString(c.getColumnIndex(DatabaseHelper.REGIONID)));
				city.region = parseInt(c.getString(c.getColumnIndex(DatabaseHelper.REGION)));
				city.viewPointList = c.getString(c.getColumnIndex(DatabaseHelper.VIEWPOINTLIST));
				city.type = CtiyBean.Type_Histroy;
				list.add(city);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Adds the place as the newest entry of userKey; an earlier entry of the same place is dropped. */
	public synchronized void saveHistory(Context context, String userKey, CtiyBean city) {
		if (city == null) {
			return;
		}
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		String id = city.id == null ? "" : city.id;
		String name = city.name == null ? "" : city.name;
		db.delete(DatabaseHelper.SEARCHTABLE, DatabaseHelper.USER_ID + "=? AND " + DatabaseHelper.ID + "=? AND "
				+ DatabaseHelper.NAME + "=?", new String[]{userKey, id, name});
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.USER_ID, userKey);
		values.put(DatabaseHelper.ID, id);
		values.put(DatabaseHelper.NAME, name);
		values.put(DatabaseHelper.KEYWORD, city.keyWord);
		values.put(DatabaseHelper.LEVEL, String.valueOf(city.level));
		values.put(DatabaseHelper.SEARCHTYPE, city.searchType);
		values.put(DatabaseHelper.REGIONID, String.valueOf(city.regionId));
		values.put(DatabaseHelper.REGION, String.valueOf(city.region));
		values.put(DatabaseHelper.VIEWPOINTLIST, city.viewPointList);
		db.insert(DatabaseHelper.SEARCHTABLE, null, values);
	}

	/** Saves a place chosen from the keyword matches under userKey: the user's id, or ANONYMOUS_KEY (SearchFragment.postCitySelection). */
	public void save(Context context, String userKey, CtiyBean city) {
		saveHistory(context, userKey, city);
	}

	public synchronized void clearHistory(Context context, String userKey, boolean loggedIn) {
		DatabaseHelper.getInstance(context).getWritableDatabase()
				.delete(DatabaseHelper.SEARCHTABLE, DatabaseHelper.USER_ID + "=?", new String[]{userKey});
	}

	private static int parseInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
