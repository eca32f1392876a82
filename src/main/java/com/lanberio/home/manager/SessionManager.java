package com.lanberio.home.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CurrencyUtil;

/**
 * 登录会话: signs the user out as the other logout paths do.
 */
public class SessionManager {

	private static final SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	/** Forgets the saved and the current login, clears the collect states and tells the app. */
	public void clearSession() {
		CurrencyUtil.clearUserData(AppConfig.applicationContext);
		AppConfig.currentUser = null;
		AppConfig.showGuide = false;
		AccountManager.getInstance().clearStates();
		LocalBroadcastManager.getInstance(AppConfig.applicationContext)
				.sendBroadcast(new Intent("com.lanberio.home.LoginBroadcastReceiver.logout"));
	}
}
