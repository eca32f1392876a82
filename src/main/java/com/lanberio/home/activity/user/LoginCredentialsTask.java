/*
 * BackgroundExecutor task that fixes an account and password at construction and passes them to
 * the login activity's credentialsTask when executed. A Throwable from that call goes to the
 * default uncaught exception handler instead of propagating.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class LoginCredentialsTask extends BackgroundExecutor.Task {
    final ActivityUserLogin_ login;
    final String account;
    final String password;
    
    LoginCredentialsTask(ActivityUserLogin_ login, String id, int delay, String tag, String account, String password) {
        super(id, delay, tag);
        this.login = login;
        this.account = account;
        this.password = password;
    }

    @Override
    public void execute() {
        try {
        	login.credentialsTask(account, password);
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
