/*
 * BackgroundExecutor task that runs ActivityUserRegister1_.callSuperFetchCountryCode on the held
 * activity when executed. Any Throwable goes to the default uncaught exception handler.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class Register1CleanupTask extends BackgroundExecutor.Task {
    final ActivityUserRegister1_ activity;
    
    Register1CleanupTask(ActivityUserRegister1_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    public void execute() {
        try {
        	ActivityUserRegister1_.callSuperFetchCountryCode(activity);
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
