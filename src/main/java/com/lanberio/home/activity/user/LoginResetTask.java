/*
 * BackgroundExecutor task that calls the login activity's clearTokens when executed. It sends any
 * Throwable to the default uncaught exception handler rather than letting it escape.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class LoginResetTask extends BackgroundExecutor.Task {
    final ActivityUserLogin_ login;
    
    LoginResetTask(ActivityUserLogin_ login, String id, int delay, String tag) {
        super(id, delay, tag);
        this.login = login;
    }

    @Override
    public void execute() {
        try {
        	login.clearTokens();
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
