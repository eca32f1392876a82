/*
 * Sets messageRadio's top drawable to chatUnreadIcon when checked is true, else to chatIcon;
 * HomeStateListener posts it to home.handler so the change runs on that handler's thread.
 */
package com.lanberio.home.activity;

class HomeDrawableUpdater implements Runnable {

	@Override
	public void run() {
		if (!checked) {
			listener.home.messageRadio.setCompoundDrawables(null,
					listener.home.chatIcon, null, null);
			return;
		} else {
			listener.home.messageRadio.setCompoundDrawables(null,
					listener.home.chatUnreadIcon, null, null);
			return;
		}
	}

	HomeDrawableUpdater(HomeStateListener listener, boolean checked) {
		this.listener = listener;
		this.checked = checked;
	}

	final HomeStateListener listener;
	final boolean checked;
}
