package com.lanberio.home.util;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {

	/** The external cache directory when there is one, else the internal one. */
	public static File getCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}
}
