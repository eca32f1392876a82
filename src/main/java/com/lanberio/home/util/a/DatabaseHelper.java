/*
 * Opens the app's shared SQLite database and defines its schema as CREATE TABLE strings.
 * getInstance hands out one helper. SQLiteOpenHelper calls onCreate when the database file is
 * first made, and onUpgrade when the stored version is lower than the version passed in the
 * constructor. Both methods run the private SQL builders. These builders assemble table and column
 * names from the public constants, so other code can query the same columns by those names.
 */
package com.lanberio.home.util.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * <p>
 * Title: DatabaseHelper
 * </p>
 * <p>
 * Description: 用于连接数据库的辅助工具类
 * </p>
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Built lazily by getInstance; the Context of the first caller is the one the helper keeps.
	 */
	private static DatabaseHelper instance;

	public static final String SEARCHTABLE = "SearchHistroy";// 搜索表
	public static final String CHATFAILTABLE = "ChatFail";// 发送消息失败表
	
	/*----返回结果所有用到的字段列表 ----*/
	public static final String houseId = "houseId";
	public static final String sendtime = "sendtime";
	
	/*----ChatFail表 返回结果所有用到的字段列表 ----*/
	public static final String chatUserId = "chatUserId";
	public static final String chatMeId = "chatMeId";
	public static final String compareTime = "compareTime";
	public static final String type = "type";
	public static final String chatContent = "chatContent";
	public static final String contentType = "contentType";
	public static final String status = "status";

	/*----返回结果所有用到的字段列表 ----*/
	public static final String PRIMARYKEY = "primarykey";
	public static final String DEFAULTKEY = "userId";
	public static final String USER_ID = "user_id";
	public static final String ID = "id";// 表id、
	public static final String NAME = "name";
	public static final String KEYWORD = "keyWord";
	public static final String LEVEL = "level";
	public static final String REGIONID = "regionId";
	public static final String SEARCHTYPE = "searchType";
	public static final String REGION = "region";
	public static final String VIEWPOINTLIST = "viewPointList";// 视点列表
	
	private DatabaseHelper(Context context) {
		// Opens the file OneHome.db at version 13; raising this number makes onUpgrade run on
		// devices that hold an older version.
		super(context, "OneHome.db", null, 13);// 创建数据库
	}

	public static DatabaseHelper getInstance(Context context) {
		if (instance == null){
			// The second null test inside the lock stops two threads that both saw null from each
			// building a helper.
			synchronized (DatabaseHelper.class) {
				if (instance == null)
					instance =  new DatabaseHelper(context);
			}
		}
		return instance;
	}
	
	/**
	 * 当第一次创建数据库的时候，创建Table
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh install gets all eight tables in one pass.
		db.execSQL(getHouseThemeSql());
		db.execSQL(getSearchHistorySql());
		db.execSQL(getCommentSql());
		db.execSQL(getBannersSql());
		db.execSQL(getCitiesSql());
		db.execSQL(getOwnerStorySql());
		db.execSQL(getPairValuesSql());
		db.execSQL(getChatFailSql());
	}

	/**
	 * 随着版本的升级，数据库Table也要跟着升级
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each create statement here uses IF NOT EXISTS, so tables already present keep their rows
		// and only missing ones are added; HouseTheme is not touched during an upgrade.
		db.execSQL(getSearchHistorySql());
		db.execSQL(getCommentSql());
		db.execSQL(getCitiesSql());
		db.execSQL(getPairValuesSql());
		db.execSQL(getChatFailSql());
		// Banners, OwnerStory and Cities are dropped and then rebuilt from the current
		// definitions, so their rows are discarded on every upgrade.
		db.execSQL("DROP TABLE Banners");
		db.execSQL("DROP TABLE OwnerStory");
		db.execSQL("DROP TABLE Cities");
		db.execSQL(getBannersSql());
		db.execSQL(getOwnerStorySql());
		db.execSQL(getCitiesSql());
		
	}

	public String getHouseThemeSql() {
		return "CREATE TABLE IF NOT EXISTS HouseTheme (id INTEGER PRIMARY KEY AUTOINCREMENT,houseThemeJson TEXT)";
	}

	public String getCommentSql() {
		return "CREATE TABLE IF NOT EXISTS Comment (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "path TEXT,fileType TEXT,fileName TEXT,version TEXT,function TEXT,isLoadFromLocal TEXT,"
				+ "quoteInfo TEXT,replaceJs TEXT,replaceCss TEXT)";
	}

	/**
	 * 搜索历史表，有下列记录 （主键，用户id， ID字段，城市，关键字，检查等级，搜索类型）
	 * 
	 * @return 返回存储搜索历史的形式
	 */
	private String getSearchHistorySql() {
		// The table starts with primarykey as an autoincrement integer key, followed by user_id,
		// id, name, keyWord, level, searchType, regionId, region and viewPointList columns.
		return "CREATE TABLE IF NOT EXISTS " + SEARCHTABLE
				+ " (" + PRIMARYKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ USER_ID + " varchar(20), " + ID + " varchar(20), " + NAME + " varchar(40), " + KEYWORD + " varchar(40), " + LEVEL + " varchar(20),"
				+ SEARCHTYPE + " varchar(40), " + REGIONID + " varchar(20), " + REGION	+ " varchar(20), " + VIEWPOINTLIST + " varchar);";
	}

	/**
	 * 键值对表
	 */
	private String getPairValuesSql() {
		// Each row pairs a key, which may not be null, with an optional text value.
		return "create table if not Exists PairValues (_id integer primary key autoincrement," +
                "key text not NULL,value text );";
	}

	/**
	 * 轮播列表表
	 */
	private String getBannersSql(){
		return "create table if not Exists Banners (_id integer primary key autoincrement," +
				"id  integer not null,title text ,description text,pictureUrl text," +
				"jumpUrl text,jumpType integer default 0,"
        		+ "rank integer default 0,lastUpdateTime DATETIME,shareInfo text);";
	}
	
	/**
	 * 城市列表
	 */
	private String getCitiesSql(){
		return "create table if not Exists Cities (_id integer primary key autoincrement," +
				"themeId  integer not null,name text ,appUrl text,appThemeType integer default 0," +
        		"appRank integer default 0,type integer,viewPointList text,regionId integer default 0," +
        		"region integer default 0,lastUpdateTime DATETIME);";
	}
	
	/**
	 * 业主故事list
	 */
	private String getOwnerStorySql(){
		return "create table if not Exists OwnerStory (_id integer primary key autoincrement," +
				"id  integer not null,title text ,subTitle text ,coverPictureUrl text," +
        		"rank integer default 0,lastUpdateTime DATETIME,shareInfo text);";
	}
	
	///////////////////ChatFail所有字段/////////////////////////////
	/**
	 *聊天内容中发送消息失败的表
	 */
	private String getChatFailSql(){
		// ChatFail declares no primary key column, so rows are told apart only by their field
		// values.
		return "CREATE TABLE IF NOT EXISTS " + CHATFAILTABLE
				+ " (" + chatUserId + " varchar(20), "
				+ chatMeId + " varchar(20), "
				+ compareTime + " varchar(20), "
				+ sendtime + " varchar(20), "
				+ type + " varchar(10), "
				+ chatContent + " varchar, "
				+ contentType + " varchar(10), "
				+ status + " varchar(10), "
				+ houseId + " varchar);";
	}
}
