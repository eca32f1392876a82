package com.lanberio.home.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtil {

	/** Writes the bitmap to path in the given format and quality; false on failure. */
	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				return bitmap.compress(format, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
