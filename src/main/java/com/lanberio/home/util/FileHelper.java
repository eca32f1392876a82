package com.lanberio.home.util;

import android.content.Context;
import android.os.Environment;

import com.lanberio.home.AppConfig;

import java.io.File;

public class FileHelper {

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/** The app's own directory on external storage, else its internal files directory. */
	public static String getStoragePath() {
		Context context = AppConfig.applicationContext;
		if (context != null) {
			File dir = context.getExternalFilesDir(null);
			return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
