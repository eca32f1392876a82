/*
 * Runnable that passes its stored boolean to ActivityUserRegister1_.callSuperOnVerifyCodeSent for
 * the held activity when run.
 */
package com.lanberio.home.activity.user;

class Register1FlagTask implements Runnable {
    final ActivityUserRegister1_ activity;
    final boolean flag;
    
    Register1FlagTask(ActivityUserRegister1_ activity, boolean flag) {
        this.activity = activity;
    	this.flag = flag;
    }
    
    public void run() {
    	ActivityUserRegister1_.callSuperOnVerifyCodeSent(activity, flag);
    }
}
