/*
 * Fetches the latest chat session with a user, or builds a local one if none exists, then posts a
 * ChatOpener to WebPageLauncher.uiHandler so the screen starts on that handler's thread. Every
 * launch option given to openChatWithFinish is kept here as a field and read back by ChatOpener.
 */
package com.lanberio.home.chat;

import android.content.Context;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.Session;

import java.util.ArrayList;

final class SessionLoader implements Runnable {
	final Context context;
	final int chatUserId;
	final int houseId;
	final String nickName;
	final String faceUrl;
	final int ownerId;
	final String orderId;
	final ArrayList finishClassList;
	final boolean finishAfterOpen;

	SessionLoader(int chatUserId, int houseId, String nickName,
			String faceUrl, int ownerId, Context ctx, String orderId,
			ArrayList finishClassList, boolean finishAfterOpen) {
		this.chatUserId = chatUserId;
		this.houseId = houseId;
		this.nickName = nickName;
		this.faceUrl = faceUrl;
		this.ownerId = ownerId;
		this.context = ctx;
		this.orderId = orderId;
		this.finishClassList = finishClassList;
		this.finishAfterOpen = finishAfterOpen;
	}

	@Override
	public void run() {
		MessageApi apiCall = new MessageApi(0);
		Session latestSession = apiCall.getLatestSession(this.chatUserId);
		// 如果会话不存在则新建会话
		if (latestSession == null) {
			// The locally built session gets _id -1 instead of a server id, and the current user
			// as chatMeId.
			latestSession = new Session();

			latestSession.houseId = this.houseId;
			latestSession.chatUserId = this.chatUserId;
			latestSession.chatMeId = AppConfig.currentUser._id;
			latestSession.nickName = this.nickName;
			latestSession.faceUrl = this.faceUrl;
			latestSession.ownerId = this.ownerId;
			latestSession._id = -1;
		}

		// A nonzero caller ownerId is written onto the session, whether it was loaded or built
		// here; a zero ownerId keeps whatever the session already had.
		if (this.ownerId != 0 && !("" + this.ownerId).equals(latestSession.ownerId)) {
			latestSession.ownerId = this.ownerId;
		}

		WebPageLauncher.uiHandler.post(new ChatOpener(this, latestSession));
	}
}
