/*
 * Focus listener shared by two login inputs that shows each input's clear control only while that
 * input is focused and not empty.
 */
package com.lanberio.home.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.lanberio.home.R;

class LoginFieldFocusListener implements View.OnFocusChangeListener {
    final ActivityUserLogin login;

    LoginFieldFocusListener(ActivityUserLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // Account field: the clear layout is hidden on focus loss or empty text, so focused
            // with "" gives GONE and focused with "1" gives VISIBLE.
            case R.id.et_login_number:
                if (!hasFocus || TextUtils.isEmpty(this.login.accountInput.getText().toString())) {
                    this.login.accountClearLayout.setVisibility(View.GONE);
                    return;
                } else {
                    this.login.accountClearLayout.setVisibility(View.VISIBLE);
                    return;
                }
            // SMS login field: same rule, but it reads phoneInput2 and toggles phoneClearIcon.
            case R.id.et_sms_login_number:
                if (!hasFocus || TextUtils.isEmpty(this.login.phoneInput2.getText().toString())) {
                    this.login.phoneClearIcon.setVisibility(View.GONE);
                    return;
                } else {
                    this.login.phoneClearIcon.setVisibility(View.VISIBLE);
                    return;
                }
            // Views with any other id are left untouched.
            default:
                return;
        }
    }
}
