/*
 * Runs on the UI thread after MessageSender's request. On success it opens the chat room if that
 * was asked for, and on failure it shows the API's error text. In both cases it then tells the
 * callback that the send has ended.
 */
package com.lanberio.home.chat;

import android.os.Message;

import com.lanberio.home.api.MessageApi;
import com.lanberio.home.util.ToastUtil;

class SendCallback implements Runnable {
	final MessageSender sender;
	final MessageApi apiClient;
	final boolean success;

	SendCallback(MessageSender sender, boolean success, MessageApi apiClient) {
		this.sender = sender;
		this.success = success;
		this.apiClient = apiClient;
	}

	@Override
	public void run() {
		if (this.success) {
			if (this.sender.openChatOnSuccess){
				WebPageLauncher.openChatRoom(this.sender.activity, this.sender.houseId);
			}
		} else {
			ToastUtil.showToast(this.sender.activity, apiClient.getErrorMessage());
		}

		// 通知回调：发送结束（what=0）
		if (this.sender.callback != null && this.sender.callback.handleMessage(Message.obtain(null, 0))){
		}
	}
}
