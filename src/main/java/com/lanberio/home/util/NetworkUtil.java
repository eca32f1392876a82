package com.lanberio.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanberio.home.AppConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络、版本、屏幕与输入法相关的工具方法
 */
public class NetworkUtil {

	private static final String VERSION_PREFS = "version";
	private static final String KEY_LAST_VERSION = "lastVersion";

	private static NetworkInfo activeNetwork(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork(AppConfig.applicationContext);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifi(Context context) {
		return isWifiConnected(context);
	}

	/** True on Wi-Fi, where the larger pictures are loaded (the last argument of searchHouses). */
	public static boolean getNetworkType(Context context) {
		return isWifiConnected(context);
	}

	/** The first non-loopback IPv4 address of the device, or "" when there is none. */
	public static String getIpAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static PackageInfo packageInfo() {
		Context context = AppConfig.applicationContext;
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The installed version name, e.g. "3.2.0"; "" when unknown. */
	public static String getVersionName() {
		PackageInfo info = packageInfo();
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersion() {
		return getVersionName();
	}

	public static String getVersion() {
		return getVersionName();
	}

	public static int getVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? 0 : info.versionCode;
	}

	public static int getCurrentVersion() {
		return getVersionCode();
	}

	/** The version code that last showed the guide, 0 before the first run. */
	public static int getLastVersion() {
		return prefs().getInt(KEY_LAST_VERSION, 0);
	}

	public static void setVersion(int versionCode) {
		prefs().edit().putInt(KEY_LAST_VERSION, versionCode).commit();
	}

	private static SharedPreferences prefs() {
		return AppConfig.applicationContext.getSharedPreferences(VERSION_PREFS, Context.MODE_PRIVATE);
	}

	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** True on screens at least 1080 px wide, which get the larger pictures. */
	public static boolean checkPrecision(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels) >= 1080;
	}

	/** Opens the dialer with the number; call=true places the call at once. */
	public static void dial(Context context, String phone, boolean call) {
		if (context == null || phone == null) {
			return;
		}
		Intent intent = new Intent(call ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void callPhone(Context context, String phone, boolean call) {
		dial(context, phone, call);
	}

	public static void handlePhoneNumber(Context context, String phone, boolean call) {
		dial(context, phone, call);
	}

	public static void hideSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(View view) {
		hideSoftInput(view);
	}

	/** Focuses the field with the cursor after its text and shows the keyboard. */
	public static void setupInput(EditText editText) {
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
