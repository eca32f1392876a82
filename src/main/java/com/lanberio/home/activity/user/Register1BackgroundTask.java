/*
 * BackgroundExecutor task that runs ActivityUserRegister1_.callSuperBindAccount on the held
 * activity when executed. Any Throwable is passed to the default uncaught exception handler
 * instead of escaping.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class Register1BackgroundTask extends BackgroundExecutor.Task {
    final ActivityUserRegister1_ activity;
    
    Register1BackgroundTask(ActivityUserRegister1_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }
    
    public void execute() {
        try {
        	ActivityUserRegister1_.callSuperBindAccount(activity);
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
