package com.lanberio.home.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes nickname edits to the profile screen, which keeps the nickname and the finish button state.
 */
class Register2NicknameWatcher implements TextWatcher {
    final ActivityUserRegister2 activity;

    Register2NicknameWatcher(ActivityUserRegister2 activity) {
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
        activity.afterTextChanged(s);
    }
}
