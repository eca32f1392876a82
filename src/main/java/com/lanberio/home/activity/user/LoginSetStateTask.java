/*
 * Runnable that passes its stored boolean to the login activity's setLoginState when run.
 */
package com.lanberio.home.activity.user;

class LoginSetStateTask implements Runnable {
	final ActivityUserLogin_ login;
	final boolean flag;

	LoginSetStateTask(ActivityUserLogin_ login, boolean flag) {
		this.login = login;
		this.flag = flag;
	}

	@Override
	public void run() {
		login.setLoginState(flag);
	}
}
