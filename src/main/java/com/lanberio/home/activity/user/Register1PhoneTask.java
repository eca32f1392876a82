/*
 * Runnable that passes its stored phone string to ActivityUserRegister1_.callSuperShowCountryCode
 * for the held activity when run.
 */
package com.lanberio.home.activity.user;

class Register1PhoneTask implements Runnable {
    final ActivityUserRegister1_ activity;
    final String phone;
    
    Register1PhoneTask(ActivityUserRegister1_ activity, String phone) {
        this.activity = activity;
    	this.phone = phone;
    }
    
    public void run() {
    	ActivityUserRegister1_.callSuperShowCountryCode(activity, phone);
    }
}
