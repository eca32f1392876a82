package com.lanberio.home;

import android.content.Context;

import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.PreferenceUtil;

public class UpdateHelper {

	public static class ForceUpdateChecker {

		/** True while the installed version is older than the newest one UpdateApi saved ("Version"). */
		public static boolean isForceUpdate(Context context) {
			return NetworkUtil.getVersionCode() < PreferenceUtil.getInt("Version", 0);
		}
	}
}
