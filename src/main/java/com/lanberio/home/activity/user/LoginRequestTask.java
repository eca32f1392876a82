/*
 * Runnable that fixes a login request's arguments at construction: a code, a UserApi, account,
 * password, type, token and extra. When run, it replays them unchanged and in that order into the
 * login activity's onLoginRequest, so the call can be queued wherever Runnables are accepted.
 */
package com.lanberio.home.activity.user;

import com.lanberio.home.api.UserApi;

class LoginRequestTask implements Runnable {
    final ActivityUserLogin_ login;
    final int code;
    final UserApi api;
    final String account;
    final String password;
    final int type;
    final String token;
    final String extra;
    
    LoginRequestTask(ActivityUserLogin_ login, int code, UserApi api, String account,String password, int type, String token, String extra) {
        this.login = login;
        this.code = code;
        this.api = api;
        this.account = account;
        this.password = password;
        this.type = type;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public void run() {
		login.onLoginRequest(code, api, account, password, type, token, extra);
    }
}
