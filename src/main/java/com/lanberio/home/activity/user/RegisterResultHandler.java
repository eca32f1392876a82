/*
 * Handler for the register screen's background results: 300 after registration, 301 with a failed
 * UserApi, 400 with a Boolean code-request result, and 500 with three strings for the background
 * image and two description texts.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.ToastUtil;

class RegisterResultHandler extends Handler {
    final ActivityRegister register;

    RegisterResultHandler(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 300:
                // When headNicknameInfo is already set, the progress is dismissed and the register
                // screen is closed.
                if (!AppConfig.currentUser.headNicknameInfo) {
                    // Without headNicknameInfo the profile screen opens with the phone number
                    // under "phoneNum", and the register screen stays open.
                    Intent intent = new Intent(this.register, ActivityPerfectInformation.class);
                    intent.putExtra("phoneNum", this.register.phoneNumber);
                    this.register.dismissProgress();
                    this.register.startActivity(intent);
                    return;
                }
                this.register.dismissProgress();
                this.register.finish();
                return;
            case 301:
                this.register.dismissProgress();
                ToastUtil.showTextToast(this.register, ((UserApi) msg.obj).getErrorMessage());
                return;
            case 400:
                // Progress is dismissed only after onVerifyCodeResult has run.
                this.register.onVerifyCodeResult(((Boolean) msg.obj).booleanValue());
                this.register.dismissProgress();
                return;
            case 500:
                // obj needs at least three strings: index 0 goes to displayImage for bgImage, 1
                // and 2 to the two texts; fewer throws ArrayIndexOutOfBoundsException.
                String[] info = (String[]) msg.obj;
                ImageLoaderUtil.displayImage(info[0], this.register.bgImage);
                this.register.descView.setText(info[1]);
                this.register.descView2.setText(info[2]);
                return;
            default:
                return;
        }
    }
}
