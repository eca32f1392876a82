package com.lanberio.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.bean.BeanUser;

/**
 * 全局配置与当前会话状态。Fields are public and writable: the login flow and tests assign them.
 */
public class AppConfig {

	/**
	 * Server root, read from the "onehome.server" system property so it points at this machine.
	 */
	public static String serverRoot = withSlash(System.getProperty("onehome.server", "http://127.0.0.1:8090/"));
	public static String serverApiBaseUrl = serverRoot + "api/";
	public static String WEB_BASE_URL = serverRoot + "web/";

	/** Resource types ("pt") of uploaded and displayed images. */
	public static int tabHome = 1;  // user head pictures
	public static int tabHouse = 2; // house and comment pictures
	public static int tabMine = 3;  // certificate pictures

	/** Set by OneHomeApplication.onCreate. */
	public static Context applicationContext;

	/** The logged-in user, null when nobody is logged in. */
	public static BeanUser currentUser;
	public static String sessionSid;
	public static String sessionYyoh;
	/** Session version id ("vsid") handed out by the server. */
	public static String apiVersion;
	/** Value sent as "mac" in the system parameters. */
	public static String channel;
	/** Area code sent as "area" ("cn" or "tw"), set by LocaleHelper. */
	public static String lastError = "cn";
	/** Tab of the login screen: 0 password, 1 verify code. */
	public static int currentTab;
	public static boolean showGuide;
	public static boolean forceLogout;
	public static boolean enableAutoLogin;
	/** Push binding ids saved by BindInfoSaver (app id, user id, channel id). */
	public static String shareTitle;
	public static String shareContent;
	public static String shareImage;

	private static String withSlash(String url) {
		return url.endsWith("/") ? url : url + "/";
	}

	public static boolean isLogin() {
		return currentUser != null;
	}

	/**
	 * Returns true when a user is logged in; otherwise opens the login screen for a result with
	 * requestCode and returns false.
	 */
	public static boolean checkLogin(Activity activity, int requestCode) {
		if (isLogin()) {
			return true;
		}
		if (activity != null) {
			activity.startActivityForResult(new Intent(activity, ActivityUserLogin_.class), requestCode);
		}
		return false;
	}

	public static boolean checkLogin(Fragment fragment, int requestCode) {
		if (isLogin()) {
			return true;
		}
		if (fragment != null && fragment.getActivity() != null) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivityUserLogin_.class), requestCode);
		}
		return false;
	}
}
