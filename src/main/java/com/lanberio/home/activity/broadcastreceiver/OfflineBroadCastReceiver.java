/*
 * Handles a forced offline notice: onReceive shows a modal dialog offering to log in again or to
 * log out. Logging in again reads the stored phone, password and prefix through PreferenceUtil and
 * calls UserApi.loginWithPassword. The result goes to onLoginResult, which shows a toast on
 * success and logs out on failure. Logging out stops push, clears stored preferences and the
 * in-memory user, then opens the login screen in a fresh task. The @Background and @UiThread
 * methods get their threading from the OfflineBroadCastReceiver_ subclass, which overrides them.
 */
package com.lanberio.home.activity.broadcastreceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.service.PushHelper;
import com.lanberio.home.activity.user.ActivityUserLogin_;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.UiThread;

@EReceiver
public class OfflineBroadCastReceiver extends BroadcastReceiver {

	/**
	 * Receiving Context saved by onReceive. The dialog listener checks it before logging out, and
	 * onLoginResult reuses it.
	 */
	Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LogoutDialogListener listener = new LogoutDialogListener();
        AlertDialog dialog = builder.setTitle(R.string.dialog_title)
        		.setMessage(R.string.offline_alert_message)
                .setPositiveButton(R.string.offline_alert_btn_login_again, listener)
                .setNegativeButton(R.string.offline_alert_btn_logout, listener)
                .create();
        // Neither an outside touch nor the back key closes the dialog, so the user must press one
        // of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // A system alert window type is used because a receiver's Context has no activity window
        // to attach a dialog to.
        dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        dialog.show();
	}

	/**
	 * 点击重新登陆
	 */
    @Background
    public void loginAgain() { 
    	// loginWithPassword returns its result synchronously. Through OfflineBroadCastReceiver_,
    	// this method therefore runs off the main thread.
    	String phone = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "phone", null);
        String password = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "password", null);
        String prefixPhoneNum = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "prefixPhoneNum", null);
        UserApi userApi = new UserApi();
        boolean isLoginSuccess = userApi.loginWithPassword(phone, password, prefixPhoneNum, AppConfig.currentTab);
        // Hands the result to onLoginResult, which the subclass posts to the main thread before
        // the toast is shown.
        onLoginResult(isLoginSuccess);
    }

    @UiThread
    public void onLoginResult(boolean success) {
        if (success) {
            ToastUtil.showToast(OneHomeApplication.getAppContext(), R.string.login_success);
        } else {
            ToastUtil.showToast(OneHomeApplication.getAppContext(), R.string.login_failed);
            // A failed re-login falls back to a full logout, using the Context stored by
            // onReceive.
            logout(context);
        }
    }

	
	/**
	 * 点击注销
	 */
	void logout(Context context){
		//退出推送
		PushHelper.stopPushService();
    	// Session state is cleared before the login screen opens, so that screen starts with
    	// AppConfig.currentUser null.
    	clearSession();
		openLoginActivity();
	}
	
	private void clearSession() {
        PreferenceUtil.clearAll(OneHomeApplication.getAppContext());
        AppConfig.currentUser =  null;//在内存中销毁
	}
	
    /**
     * NEW_TASK is required to start an activity from the application Context. CLEAR_TASK removes
     * the existing activities so the user cannot return into the logged-out session.
     */
    protected void openLoginActivity() {
        Intent intent = new Intent(OneHomeApplication.getAppContext(), ActivityUserLogin_.class);
        // 必须addFlags，因为没有任何Activity的环境
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        OneHomeApplication.getAppContext().startActivity(intent);
    }
    
	/**
	 * Inner class, so its calls go to this receiver instance. When the instance is
	 * OfflineBroadCastReceiver_, those calls pass through the subclass's threaded overrides.
	 */
	class LogoutDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The positive button tries to log in again and the negative button logs out; any
			// other value is ignored.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE://点击重新登陆
				loginAgain();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (context != null)
					logout(context);
				break;
			}
		}

	}
	
	
}
