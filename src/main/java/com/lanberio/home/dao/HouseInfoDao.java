/*
 * Reads and writes cached home-screen content in a local SQLite database reached through the
 * shared DatabaseHelper instance. Reads go through queryList, which builds a select statement from
 * a table name plus raw where and order clauses and maps each row into the requested bean class
 * with EntityMapper. getHouseItems is different: it reads a whole list stored as one JSON string
 * in PairValues and parses it. The save methods each run in one transaction and replace a table's
 * rows only when the stored lastUpdateTime differs from the incoming one. Each call that touches
 * the database closes it before returning.
 */
package com.lanberio.home.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanberio.home.bean.BeanBanner;
import com.lanberio.home.bean.BeanCity;
import com.lanberio.home.bean.BeanHouseItem;
import com.lanberio.home.bean.BeanOwnerStory;
import com.lanberio.home.bean.BeanPairValues;
import com.lanberio.home.util.EntityMapper;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.a.DatabaseHelper;
import com.lanberio.home.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 数据库管理
 */

public class HouseInfoDao extends BaseDao {

    /**
     * The context is kept for DatabaseHelper.getInstance, which every query and save passes it to.
     */
    public HouseInfoDao(Context context) {
        attachContext(context);
    }

    public List<BeanBanner> getBanners() {
        // An empty where produces "select * from Banners  order by rank". A null result means the
        // query failed, and an empty list means the table has no rows.
        return queryList("Banners", "", "order by rank", BeanBanner.class);
    }

    public List<BeanCity> getCities(int type) {
        // type is an int, so it is written straight into the clause. With type 2 the statement is
        // "select * from Cities where type=2 order by appRank".
        String where = "where type=" + type;
        String order = "order by appRank";
        return queryList("Cities", where, order, BeanCity.class);
    }

    public List<BeanOwnerStory> getOwnerStories() {
        return queryList("OwnerStory", "", "order by rank", BeanOwnerStory.class);
    }

    /**
     * Looks up the PairValues row for key and expands its JSON array into BeanHouseItem objects.
     * It returns null when no row matches or when any element fails to parse, so a caller never
     * gets a partial list.
     */
    public List<BeanHouseItem> getHouseItems(String key) {
        // quotes in the key are doubled so it stays inside the SQL string literal
        List<BeanPairValues> pairValues = queryList("PairValues", "where key='" + String.valueOf(key).replace("'", "''") + "'", "", BeanPairValues.class);
        if (pairValues != null && pairValues.size() > 0) {
            BeanHouseItem item;
            List<BeanHouseItem> items = null;
            try {
                // Only the first matching row is used. savePairValues deletes before it inserts,
                // so writes made through this class leave at most one row per key.
                JSONArray jsonArray = new JSONArray(pairValues.get(0).getValues());
                items = new ArrayList<>(jsonArray.length());
                // The preference is read once, defaulting to false, and every item in this call is
                // parsed with that same value.
                boolean isPrecision = PreferenceUtil.getBoolean("isPrecision", false);
                for (int i = 0; i < jsonArray.length(); i++) {
                    item = new BeanHouseItem();
                    item.fromJSONObject(jsonArray.getJSONObject(i), isPrecision);
                    items.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                items = null;
            }
            return items;
        }
        return null;
    }

    /**
     * where and order are pasted into the SQL as given, so each must carry its own "where" or
     * "order by" keyword. A null where becomes empty, but order must not be null, because
     * concatenation would put the word null into the statement.
     */
    public <T> List<T> queryList(String table, String where, String order, Class<T> clazz) {
        String sql = "select * from " + table + " " + (where == null ? "" : where) + " " + order;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        List<T> list = null;
        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(sql, null);
            list = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T result = EntityMapper.fromCursor(clazz, cursor);
                    list.add(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets null, not the rows read so far.
            list = null;
        } finally {
            // db is still null if getReadableDatabase threw, so in that case there is nothing to
            // end or close.
            if (db != null && db.isOpen()) {
                db.endTransaction();
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * An empty or null list returns without touching the database, so this method can never clear
     * the Banners table.
     */
    public void saveBanners(List<BeanBanner> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            // Limit "1" reads one stored row. Its timestamp is taken to stand for the whole table
            // and is compared with the first incoming banner's.
            cursor = db.query("Banners", new String[]{"lastUpdateTime"}, null, null, null, null, null, "1");
            if (cursor != null && cursor.moveToNext()) {
                String updateTime = cursor.getString(0);
                // Example: stored "100" against incoming "101" deletes every row and inserts the
                // new list. Equal values leave the table as it is.
                if (!updateTime.equals(banners.get(0).getLastUpdateTime())) {
                    db.execSQL("delete from Banners");
                    for (BeanBanner banner : banners) {
                        ContentValues values = banner.toContentValues();
                        db.insert("Banners", null, values);
                    }
                } else {
                    LogHelper.verbose("Dbhelper", "no need update banner");
                }
            } else {
                // No stored row means the table is empty, so the list is inserted without a
                // delete.
                for (BeanBanner banner : banners) {
                    ContentValues values = banner.toContentValues();
                    db.insert("Banners", null, values);
                }
            }
            // Marking success lets endTransaction commit. If anything threw before this point, the
            // delete and the inserts are rolled back together.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.endTransaction();
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same refresh rule as saveBanners, scoped to one city type. The first entry's type
     * decides which rows are checked and replaced, so the list should hold a single type.
     */
    public void saveCities(List<BeanCity> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            String type = banners.get(0).getType();
            // Only rows of that type are compared and deleted, so stored cities of other types are
            // kept.
            cursor = db.query("Cities", new String[]{"lastUpdateTime"}, "type=?", new String[]{type}, null, null, null, "1");
            if (cursor != null && cursor.moveToNext()) {
                String updateTime = cursor.getString(0);
                if (!updateTime.equals(banners.get(0).getLastUpdateTime())) {
                    db.delete("Cities", "type=?", new String[]{type});
                    for (BeanCity banner : banners) {
                        ContentValues values = banner.toContentValues();
                        db.insert("Cities", null, values);
                    }
                } else {
                    LogHelper.verbose("Dbhelper", "no need update cities");
                }
            } else {
                for (BeanCity banner : banners) {
                    ContentValues values = banner.toContentValues();
                    db.insert("Cities", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException sql) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.endTransaction();
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same replace-when-timestamp-changed rule as saveBanners, on the OwnerStory table.
     */
    public void saveOwnerStories(List<BeanOwnerStory> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            cursor = db.query("OwnerStory", new String[]{"lastUpdateTime"}, null, null, null, null, null, "1");
            if (cursor != null && cursor.moveToNext()) {
                String updateTime = cursor.getString(0);
                if (!updateTime.equals(banners.get(0).getLastUpdateTime())) {
                    db.execSQL("delete from OwnerStory");
                    for (BeanOwnerStory banner : banners) {
                        ContentValues values = banner.toContentValues();
                        db.insert("OwnerStory", null, values);
                    }
                } else {
                    LogHelper.verbose("Dbhelper", "no need update OwnerStory");
                }
            } else {
                for (BeanOwnerStory banner : banners) {
                    ContentValues values = banner.toContentValues();
                    db.insert("OwnerStory", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.endTransaction();
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Replaces the value for one key: rows with the same key are deleted, then the new row is
     * inserted. Both steps share one transaction, so an exception before setTransactionSuccessful
     * also undoes the delete.
     */
    public void savePairValues(BeanPairValues values) {
        if (values == null) {
            return;
        }
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            // quotes in the key are doubled so it stays inside the SQL string literal
            db.execSQL("delete from PairValues where key='" + String.valueOf(values.getKey()).replace("'", "''") + "'");
            db.insert("PairValues", null, values.toContentValues());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.endTransaction();
                db.close();
            }
        }
    }
}
