/*
 * Reads and writes app settings in the private "config" SharedPreferences file. Every method opens
 * the file once and caches it in a static field shared by the whole class. Methods with a Context
 * use it for that first open. The others rely on AppConfig.applicationContext. Puts commit
 * synchronously, while removeKey and clearAll reopen the file by name and write through
 * SharedPreferencesCompat.apply.
 */
package com.lanberio.home.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanberio.home.AppConfig;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

/**
 * App 配置文件读写
 * 
 */
public class PreferenceUtil {
	
	/**
	 * Read on the first open and again on each removeKey or clearAll call. Changing it after the
	 * first access sends removeKey and clearAll to a different file from the cached one.
	 */
	public static String prefsName = "config";
	/**
	 * Opened by whichever method is called first, then reused by all the others.
	 */
	private static SharedPreferences prefs;
	
	public static void putBoolean2(Context ctx, String key, boolean value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// The ctx argument is ignored once prefs has been opened.
		prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getBoolean(key, defaultValue);
	}
	
	public static void putString(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString(key,value);
		editor.commit();
	}
	
	public static void putString(String key, String value) {
		putString(AppConfig.applicationContext, key, value);
	}

	/**
	 * Stores the int as a string, for example 5 as "5". It must be read back with getString:
	 * getInt on that key throws ClassCastException.
	 */
	public static void putString(String key, int value) {
		putString(key, String.valueOf(value));
	}
	
	/**
	 * Same as putInt2.
	 */
	public static void putInt(String key, int value) {
		putInt2(key, value);
	}

	public static void putInt2(String key, int value){
		if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		
		prefs.edit().putInt(key, value).commit();
	}
	
	public static String getDecodedString(Context context, String key, String defValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// defValue is also passed through CurrencyUtil.decode when the key is missing.
		String encoded = prefs.getString(key, defValue);
		return CurrencyUtil.decode(encoded);
	}
	
	public static String getDecodedString(String key, String defValue) {
		if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		String encoded = prefs.getString(key, defValue);
		return CurrencyUtil.decode(encoded);
	}

	public static String getString(String key) {
		if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
        // Defaults to "" when the key is missing.
        return prefs.getString(key,"");
	}
	
	public static int getInt(String key) {
		if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
        // Defaults to 0 when the key is missing.
        return prefs.getInt(key,0);
	}

	public static int getInt(String key, int defValue) {
        if (prefs == null) {
			prefs = AppConfig.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
        return prefs.getInt(key,defValue);
	}

	public static void removeKey(Context context, String key) {
		SharedPreferences myprefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myprefs.edit();
		editor.remove(key);

		SharedPreferencesCompat.apply(editor);
	}
	
	/**
	 * 清除APP所有配置数据
	 */
	public static void clearAll(Context context) {
		// Clears every key in this file, including all values written by this class, but not the
		// "tzy_config" file used by ConfigPrefs.
		SharedPreferences myprefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myprefs.edit();
		editor.clear();

		SharedPreferencesCompat.apply(editor);
	}
}
