/*
 * Posted to the UI thread by ApiBase when the server reports code 101: it shows the login-invalid
 * toast, then calls WebPageLauncher.startLogin with the current activity and its class.
 */
package com.lanberio.home.api;

import android.app.Activity;

import com.lanberio.home.R;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.ToastUtil;

class LoginRedirectRunnable implements Runnable {
    
    final ApiBase api;
    final Activity activity;
    
    LoginRedirectRunnable (ApiBase api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ToastUtil.showLongToast(activity.getApplicationContext(), R.string.login_invliad);
        WebPageLauncher.startLogin(activity, activity.getClass());
    }
}
