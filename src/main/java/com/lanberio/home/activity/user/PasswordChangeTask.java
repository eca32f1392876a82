/*
 * Requests a type-0 verification code for the change-password screen's phone and country code,
 * posting 300 on success or 400 with the UserApi on failure.
 */
package com.lanberio.home.activity.user;

import android.os.Message;

import com.lanberio.home.api.UserApi;

class PasswordChangeTask implements Runnable {
    final ActivityUserChangePassword password;

    PasswordChangeTask(ActivityUserChangePassword password) {
        this.password = password;
    }

    @Override
    public void run() {
        this.password.showProgress();
        UserApi api = new UserApi();
        boolean result = api.requestVeriCode(this.password.phone, 0, this.password.countryCode);
        // Retry without leading zeros
        if (!result && this.password.phone.startsWith("0") && this.password.isSpecialPrefix(this.password.countryCode)) {
            this.password.phone = this.password.phone.replaceAll("^0*", "");
            result = api.requestVeriCode(this.password.phone, 0, this.password.countryCode);
        }
        if (result) {
            Message.obtain(this.password.handler, 300).sendToTarget();
        } else {
            Message.obtain(this.password.handler, 400, api).sendToTarget();
        }
        // Dismissed on both outcomes, after the result message is queued.
        this.password.dismissProgress();
    }
}
