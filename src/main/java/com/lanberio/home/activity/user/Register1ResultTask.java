/*
 * Runnable that carries a boolean outcome and a UserApi and hands both, in that order, to
 * ActivityUserRegister1_.callSuperOnBindResult for the held activity when run.
 */
package com.lanberio.home.activity.user;

class Register1ResultTask implements Runnable {
    final ActivityUserRegister1_ activity;
    final boolean flag;
    final com.lanberio.home.api.UserApi api;
    
    Register1ResultTask(ActivityUserRegister1_ activity, boolean flag, com.lanberio.home.api.UserApi api) {
        this.activity = activity;
    	this.flag = flag;
    	this.api = api;
    }
    
    public void run() {
    	ActivityUserRegister1_.callSuperOnBindResult(activity, flag, api);
    }
}
