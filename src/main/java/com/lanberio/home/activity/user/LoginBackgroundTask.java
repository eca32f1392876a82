/*
 * BackgroundExecutor task that calls the login activity's permissionsTask when the executor runs
 * it. Any Throwable is handed to the thread's default uncaught exception handler rather than
 * escaping execute.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class LoginBackgroundTask extends BackgroundExecutor.Task {
    final ActivityUserLogin_ login;
    
    LoginBackgroundTask(ActivityUserLogin_ login, String id, int delay, String tag) {
        super(id, delay, tag);
        this.login = login;
    }

    @Override
    public void execute() {
        try {
        	login.permissionsTask();
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
