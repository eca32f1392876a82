// Stand-in for the usage-analytics SDK, which no registry serves: calls are accepted and nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public enum EScenarioType { E_UM_NORMAL }

	public static void setScenarioType(Context context, EScenarioType type) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
