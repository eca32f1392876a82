/*
 * Registers the given number with the register screen's verify code and country code, posting 300
 * on success or 301 with the UserApi so the handler can show its error text.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class RegisterCheckTask implements Runnable {
    final ActivityRegister register;
    final String phoneNumber;

    RegisterCheckTask(ActivityRegister register, String phoneNumber) {
        this.register = register;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // A fresh UserApi per run keeps its error message tied to this one request.
        UserApi api = new UserApi();
        if (api.registerWithVeriCode(this.phoneNumber, this.register.verifyCode, this.register.countryCode)) {
            Message.obtain(this.register.handler, 300).sendToTarget();
        } else {
            Message.obtain(this.register.handler, 301, api).sendToTarget();
        }
    }
}
