package com.lanberio.home.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the SMS login button after each change of the verify code.
 */
class LoginVerifyCodeWatcher implements TextWatcher {
    final ActivityUserLogin_ login;

    LoginVerifyCodeWatcher(ActivityUserLogin_ login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        login.onVerifyCodeChanged();
    }
}
