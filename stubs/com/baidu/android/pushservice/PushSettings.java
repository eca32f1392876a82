// Stand-in for the cloud push SDK, which no registry serves: debug mode is accepted and has no effect.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

	public static void enableDebugMode(Context context, boolean debug) {
	}
}
