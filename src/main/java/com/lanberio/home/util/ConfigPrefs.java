/*
 * Saves, reads and removes string settings in the private "tzy_config" SharedPreferences file, and
 * logs each save and read through Logger2. Each call opens the file from the Context it is given.
 * Saves and removals commit synchronously before returning.
 */
package com.lanberio.home.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.util.Logger2;

public class ConfigPrefs {

	/**
	 * The methods below read and write the "tzy_config" file, not the file with this name.
	 */
	public static final String FILE_NAME = "share_data";

	/**
	 * Set once, when the class is first loaded.
	 */
	private static OneHomeApplication app = OneHomeApplication.getInstance();

	public static void saveString(Context mContext, String key, String value) {
		SharedPreferences preferences = mContext.getSharedPreferences("tzy_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so a getString2 call made straight afterwards
		// sees the new value.
		editor.commit();

		Logger2.log("tzy_sp", "存到sp中的key： " + key + "  值为： " + value);
	}	

	public static String getString2(Context context, String key, String defValue) {
		SharedPreferences preferences = context.getSharedPreferences("tzy_config", Context.MODE_PRIVATE);
		String value = preferences.getString(key, defValue);

		// The value logged is the one returned, which is defValue when the key is missing.
		Logger2.log("tzy_sp", "取sp中的key： " + key + "  值为： " + value);

		return value;
	}

	public static void removeString(Context mContext, String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("tzy_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}
}
