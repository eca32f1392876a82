/*
 * Broadcast receiver that, on any intent it receives, creates a WeChat API instance with no app id
 * and then registers the app id string with it.
 */
package com.lanberio.home.activity.order.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
	}
}
