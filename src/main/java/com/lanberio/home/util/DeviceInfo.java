package com.lanberio.home.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

	/** The Android id of the device, "" when it cannot be read. */
	public static String getDeviceId2(Context context) {
		if (context == null) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
