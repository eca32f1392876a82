/*
 * BackgroundExecutor task that captures a token, secret, integer code, phone and name at
 * construction. When executed, it passes them in that order to the login activity's submitTask. A
 * Throwable from that call is routed to the default uncaught exception handler instead of
 * propagating out of execute.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class LoginSubmitTask extends BackgroundExecutor.Task {
    final ActivityUserLogin_ login;
    final String token;
    final String secret;
    final int code;
    final String phone;
    final String name;
    
    LoginSubmitTask(ActivityUserLogin_ login, String id, int delay, String tag, String token, String secret, int code, String phone, String name) {
        super(id, delay, tag);
        this.login = login;
        this.token = token;
        this.secret = secret;
        this.code = code;
        this.phone = phone;
        this.name = name;
    }

    @Override
    public void execute() {
        try {
        	login.submitTask(token, secret, code, phone, name);
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
