package com.lanberio.home.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

	/** Total size of the file or directory, e.g. "0B", "512B", "1.5KB", "2.25MB". */
	public static String getCacheSize(File file) {
		double size = sizeOf(file);
		String[] units = {"B", "KB", "MB", "GB"};
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.##").format(size) + units[unit];
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long total = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				total += sizeOf(child);
			}
		}
		return total;
	}
}
