/*
 * Sends the first customer-service consult message for a house and hands the outcome to
 * SendCallback on the UI thread. The API call returns its result directly, so
 * sendCustomerServiceMessage runs this through CurrencyUtil.runInBackground rather than calling it
 * on the caller's thread.
 */
package com.lanberio.home.chat;

import android.app.Activity;
import android.os.Handler;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.BeanChatMsg;

final class MessageSender implements Runnable {
	final int houseId;
	final boolean openChatOnSuccess;
	final Activity activity;
	final Handler.Callback callback;

	MessageSender(int houseId, Activity act, boolean openChatOnSuccess, Handler.Callback callback) {
		this.houseId = houseId;
		this.activity = act;
		this.openChatOnSuccess = openChatOnSuccess;
		this.callback = callback;
	}

	@Override
	public void run() {
		
		// A new MessageApi is made for each run and passed on, so that SendCallback can read this
		// call's error message.
		MessageApi api = new MessageApi(0);
		BeanChatMsg msg = new BeanChatMsg();

		msg.isSendToFlag = true;
		msg.isNotifiFlag = false;
		// The sender fields come from AppConfig.currentUser, so a user must be signed in. The
		// receiver is left as id 0 with an empty name and face, and the house id is the only thing
		// that ties the consult to a target.
		msg.chatSendUserId = AppConfig.currentUser._id;
		msg.chatSendUserNickname = AppConfig.currentUser.nickName;
		msg.chatSendUserFaceUrl = AppConfig.currentUser.faceUrl;
		msg.chatReceiveUserId = 0;
		msg.chatReceiveUserNickname = "";
		msg.chatReceiveUserFaceUrl = "";
		msg.chatRelHouseId = this.houseId;
		msg.chatContent = "";
		msg.TmessageType = 0;
		msg.isCustService = true;
		msg.subjectType = 1;
		
		boolean success = api.addFirstConsultMessage(msg, this.activity);
		SendCallback cb = new SendCallback(this, success, api);
		this.activity.runOnUiThread(cb);
	}
}
