/*
 * Runnable that holds two booleans and a UserApi and replays them, in constructor order, into the
 * login activity's onLoginStatus when run.
 */
package com.lanberio.home.activity.user;

class LoginStatusTask implements Runnable {
	final ActivityUserLogin_ login;
	final boolean flag;
	final com.lanberio.home.api.UserApi api;
	final boolean value;

	LoginStatusTask(ActivityUserLogin_ login, boolean flag, com.lanberio.home.api.UserApi api, boolean value) {
		this.login = login;
		this.flag = flag;
		this.api = api;
		this.value = value;
	}

	@Override
	public void run() {
		login.onLoginStatus(flag, api, value);
	}
}
