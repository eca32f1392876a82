/*
 * BackgroundExecutor task that runs ActivityUserRegister1_.callSuperSendVerifyCode on the held
 * activity when executed. Any Throwable goes to the default uncaught exception handler.
 */
package com.lanberio.home.activity.user;

import org.androidannotations.api.BackgroundExecutor;

class Register1CheckTask extends BackgroundExecutor.Task {
    final ActivityUserRegister1_ activity;
    
    Register1CheckTask(ActivityUserRegister1_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    public void execute() {
        try {
        	ActivityUserRegister1_.callSuperSendVerifyCode(activity);
        } catch (Throwable e) {
	        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
