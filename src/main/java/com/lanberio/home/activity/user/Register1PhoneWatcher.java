package com.lanberio.home.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the phone clear control after each change of the phone number.
 */
class Register1PhoneWatcher implements TextWatcher {
    final ActivityUserRegister1_ activity;

    Register1PhoneWatcher(ActivityUserRegister1_ activity) {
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
        activity.updatePhoneClearVisibility();
    }
}
