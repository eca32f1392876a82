/*
 * Auth callback from the social SDK for the login screen: a completed auth with a non-empty uid
 * moves on to fetching the platform's user info, while a missing uid, an error or a cancel shows a
 * toast and dismisses progress.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {
    final ActivityUserLogin login;

    ThirdPartyAuthListener(ActivityUserLogin login) {
        this.login = login;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // A null bundle and a missing or empty uid count alike as failure.
        if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
            ToastUtil.showToast(this.login, R.string.auth_login_failed);
            this.login.dismissProgress();
            return;
        }
        ToastUtil.showToast(this.login, R.string.auth_login_succ);
        this.login.showLoading();
        // The profile fetch reports to the login screen's dataListener, which carries the login
        // on.
        this.login.socialService.getPlatformInfo(this.login, platform, this.login.dataListener);
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // The exception message is appended to the localized error text.
        ToastUtil.showTextToast(this.login, this.login.getString(R.string.auth_login_err) + e.getMessage());
        this.login.dismissProgress();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showToast(this.login, R.string.auth_login_cancel);
        this.login.dismissProgress();
    }
}
