/*
 * Handler for verification-code requests on the change-password screen: 300 starts the resend
 * countdown and shows the code-sent toast, 400 shows the error text from the UserApi in obj.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.ToastUtil;

class PasswordChangeHandler extends Handler {
    final ActivityUserChangePassword password;

    PasswordChangeHandler(ActivityUserChangePassword password) {
        this.password = password;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 300:
                this.password.startCountDown();
                ToastUtil.showToast(this.password, R.string.register_verify_code_alert);
                return;
            case 400:
                // obj must be the UserApi that made the failed request, as PasswordChangeTask
                // posts it.
                ToastUtil.showTextToast(this.password, ((UserApi) msg.obj).getErrorMessage());
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}
