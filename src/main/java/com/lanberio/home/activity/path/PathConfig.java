/*
 * Builds storage paths from FileHelper.getStoragePath(), computed once at class load: an htmls
 * folder with HTML, CSS and JS subfolders, and a chatImage folder. A storage path of /s gives
 * /s/htmls/HTML/.
 */
package com.lanberio.home.activity.path;

import com.lanberio.home.util.FileHelper;

/**
 * @Description: 聊天的各种文件路径
 */
public class PathConfig {
	public static final String rootPath = getBasePath() + "/htmls/";
	public static final String htmlPath = rootPath + "HTML/";
	public static final String cssPath = rootPath + "CSS/";
	public static final String jsPath = rootPath + "JS/";
	public static final String imagePath = FileHelper.getStoragePath() + "/chatImage/";

	public static String getBasePath() {
		return FileHelper.getStoragePath();
	}
}
