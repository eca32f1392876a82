/*
 * Launches the single chat screen for a session that SessionLoader prepared, reading the order id,
 * the finish list and the finish flag back from that loader; it runs when posted to
 * WebPageLauncher.uiHandler.
 */
package com.lanberio.home.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.bean.Session;

class ChatOpener implements Runnable {
	final Session session;
	final SessionLoader loader;

	ChatOpener(SessionLoader loader, Session session) {
		this.loader = loader;
		this.session = session;
	}

	@Override
	public void run() {
		Intent intent = new Intent(this.loader.context, ActivityChatSingle4H5.class);
		intent.putExtra("session", this.session);

		// An empty or null order id is left out, so the chat screen then gets no orderId extra.
		if (!TextUtils.isEmpty(this.loader.orderId)){
			intent.putExtra("orderId", this.loader.orderId);
		}

		intent.putExtra("wantFinishActivityClassList", this.loader.finishClassList);
		this.loader.context.startActivity(intent);

		// The context must be an Activity when this flag is set, or the cast throws
		// ClassCastException.
		if (this.loader.finishAfterOpen){
			((Activity)loader.context).finish();
		}
	}
}
