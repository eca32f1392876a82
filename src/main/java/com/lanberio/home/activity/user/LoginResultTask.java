/*
 * Runnable that carries a boolean outcome and a UserApi and delivers both to the login activity's
 * onLoginResult when run.
 */
package com.lanberio.home.activity.user;

class LoginResultTask implements Runnable {
	final ActivityUserLogin_ login;
	final boolean flag;
	final com.lanberio.home.api.UserApi api;

	LoginResultTask(ActivityUserLogin_ login, boolean flag, com.lanberio.home.api.UserApi api) {
		this.login = login;
		this.flag = flag;
		this.api = api;
	}

	@Override
	public void run() {
		login.onLoginResult(flag, api);
	}
}
