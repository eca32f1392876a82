/*
 * Requests a type-1 registration code for the number typed on the register screen and posts the
 * result as a Boolean in a what-400 message.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

class PhoneExistTask implements Runnable {
    final ActivityRegister register;

    PhoneExistTask(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void run() {
        this.register.showProgress();
        String phone = this.register.phoneEdit.getText().toString();
        boolean result = this.register.api.requestVeriCode(phone, 1, this.register.countryCode);
        // Retry without leading zeros
        if (!(result || !phone.startsWith("0") || !this.register.isSpecialPrefix(this.register.countryCode))) {
            result = this.register.api.requestVeriCode(phone.replaceAll("^0*", ""), 1, this.register.countryCode);
        }
        Message.obtain(this.register.handler, 400, Boolean.valueOf(result)).sendToTarget();
    }
}
