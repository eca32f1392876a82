package com.lanberio.home.activity.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the user name and the submit button state current after each edit.
 */
class UserNameTextWatcher implements TextWatcher {
    final ActivityMeCertificationCreate_ activity;

    UserNameTextWatcher(ActivityMeCertificationCreate_ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onUserNameChanged(s);
    }
}
