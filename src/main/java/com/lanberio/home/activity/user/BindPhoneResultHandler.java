/*
 * Handles, on the main thread, the results of the bind-phone screen's background work, chosen by
 * message.what. 300 starts the resend countdown, 400 and 200 show the server's error text, and 100
 * completes a successful login. Every message, unknown codes included, ends by hiding the
 * activity's progress indicator.
 */
package com.lanberio.home.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.ToastUtil;

class BindPhoneResultHandler extends Handler {
    final ActivityBindPhone activity;

    BindPhoneResultHandler(ActivityBindPhone bindphone) {
        super();
        activity = bindphone;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 300:
                // verify code sent
                activity.startCountDown();
                ToastUtil.showToast(activity, R.string.register_verify_code_alert);
                break;
            case 400:
                // message.obj must be the UserApi that made the call, otherwise the cast throws;
                // its error message is shown as it is.
                ToastUtil.showTextToast(activity, ((UserApi) message.obj).getErrorMessage());
                break;
            case 100:
                // login succeeded
                AppConfig.currentTab = 1;
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.lanberio.home.LoginBroadcastReceiver.login"));
                AccountManager.getInstance().clearStates();
                // toHome takes priority over jumpClass; when neither is set, the screen just
                // closes and goes back to its caller.
                if (activity.toHome) {
                    activity.startActivity(new Intent(activity, ActivityHome_.class));
                } else if (activity.jumpClass != null) {
                    activity.startActivity(new Intent(activity, activity.jumpClass));
                }
                // The result is set before finish() so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                ToastUtil.showToast(activity, R.string.login_success);
                activity.finish();
                break;
            case 200:
                ToastUtil.showTextToast(activity, ((UserApi) message.obj).getErrorMessage());
                break;
            default:
                break;
        }
        activity.dismissProgress();
    }
}
