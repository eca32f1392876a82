package com.lanberio.home.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the account field handling after each change of the account number.
 */
class LoginNumberWatcher implements TextWatcher {
    final ActivityUserLogin_ login;

    LoginNumberWatcher(ActivityUserLogin_ login) {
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
        login.onAccountTextChanged();
    }
}
