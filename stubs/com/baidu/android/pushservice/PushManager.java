// Stand-in for the cloud push SDK, which no registry serves: starting the push work does nothing, so no bind result ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
