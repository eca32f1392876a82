/*
 * Handles the registration profile screen's messages. 17 ends an avatar upload; 18 follows
 * interest loading; 19 builds the interest grid; 20 finishes after the profile is saved; 21 shows
 * an error toast. Other what values are ignored.
 */
package com.lanberio.home.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.user.select.InterestAdapter;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.ToastUtil;

class Register2MessageHandler extends Handler {
	final ActivityUserRegister2 activity;

	Register2MessageHandler(ActivityUserRegister2 activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			activity.hideLoading();
			// arg1 of 0 means the upload succeeded; obj is the text Register2AvatarUploadTask
			// attached.
			activity.onUploadResult(msg.arg1 == 0, (String) msg.obj);
			break;
		case 18:
			activity.hideLoading();
			if (activity.interestList != null) {
				// A non-null list, even an empty one, schedules grid building 100 ms later. A null
				// list hides the whole interest section.
				activity.handler.sendEmptyMessageDelayed(19, 100);
			} else {
				activity.interestLayout.setVisibility(View.GONE);
			}
			break;
		case 19:
			activity.interestAdapter = new InterestAdapter(activity, activity.interestList, 0);
			activity.interestGrid.setAdapter(activity.interestAdapter);
			break;
		case 20:
			// Clears cached account state and sends the login broadcast locally. It then either
			// returns RESULT_OK to the caller or starts the home screen on a cleared task, and
			// finishes in both cases.
			AccountManager.getInstance().clearStates();
			Intent broadcastIntent = new Intent("com.lanberio.home."+"LoginBroadcastReceiver.login");
			LocalBroadcastManager.getInstance((Context) activity).sendBroadcast(broadcastIntent);
			if (activity.forResult) {
				activity.setResult(Activity.RESULT_OK);
			} else {
				Intent intent = new Intent(activity, ActivityHome_.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
			activity.finish();
			break;
		case 21:
			ToastUtil.showText(activity, msg.obj.toString());
			break;
		}
	}
}
