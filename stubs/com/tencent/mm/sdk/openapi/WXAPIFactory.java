// Stand-in for the messaging app's open SDK, which no registry serves: the API it builds talks to no installed app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				// the app to register with is not installed
				return false;
			}
		};
	}
}
