/*
 * Runnable that carries a boolean and a string and hands both to
 * ActivityUserRegister1_.callSuperOnRegisterResult for the held activity when run.
 */
package com.lanberio.home.activity.user;

class Register1StatusTask implements Runnable {
    final ActivityUserRegister1_ activity;
    final boolean flag;
    final String value;
    
    Register1StatusTask(ActivityUserRegister1_ activity, boolean flag, String value) {
        this.activity = activity;
    	this.flag = flag;
    	this.value = value;
    }
    
    public void run() {
    	ActivityUserRegister1_.callSuperOnRegisterResult(activity, flag, value);
    }
}
