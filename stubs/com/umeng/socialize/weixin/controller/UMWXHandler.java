// Stand-in for the social share and sign-in SDK, which no registry serves: the chat-app share and sign-in handler (chat or friends' feed).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	private final String appId, appSecret;
	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		// this platform answers through its own activity, not through an activity result
		super(-1);
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
