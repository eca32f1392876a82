/*
 * Handler for the profile-completion screen that turns three message kinds into UI steps: 110
 * reports the avatar upload, 120 completes a login, 130 shows the obj text as a toast. Every
 * message, unknown ones included, ends by dismissing the progress.
 */
package com.lanberio.home.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.util.ToastUtil;

class LoginResultHandler extends Handler {
    final ActivityPerfectInformation activity;

    LoginResultHandler(ActivityPerfectInformation activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean success = true;
        switch (msg.what) {
            case 110:
                // As AvatarUploadTask sends it, arg1 0 means success and -1 failure; obj carries
                // the message text.
                if (msg.arg1 != 0) {
                    success = false;
                }
                this.activity.onHeadUploaded(success, (String) msg.obj);
                break;
            case 120:
                // Account state is cleared and a local login broadcast is sent before the next
                // screen is chosen.
                AccountManager.getInstance().clearStates();
                Intent loginIntent = new Intent("com.lanberio.home.LoginBroadcastReceiver.login");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(loginIntent);
                // intent stays null when toHome is false and jumpClass is null, and no next
                // screen is opened then.
                Intent intent = null;
                // toHome wins over jumpClass, so with both set the home screen opens.
                if (this.activity.toHome) {
                    intent = new Intent(this.activity, ActivityHome_.class);
                } else if (this.activity.jumpClass != null) {
                    intent = new Intent(this.activity, this.activity.jumpClass);
                }
                this.activity.setResult(Activity.RESULT_OK);
                // currentTab is reset to 0 whether or not a next screen opens.
                AppConfig.currentTab = 0;
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                // Set before startActivity and finish, so it already reads true while the activity
                // is finishing.
                this.activity.skipCleanup = true;
                if (intent != null) {
                    this.activity.startActivity(intent);
                }
                this.activity.finish();
                break;
            case 130:
                ToastUtil.showTextToast(this.activity.getApplicationContext(), (CharSequence) msg.obj);
                break;
        }
        this.activity.dismissProgress();
    }
}
