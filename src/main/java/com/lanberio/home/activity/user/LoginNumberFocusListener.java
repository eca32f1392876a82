/*
 * Focus listener that shows the password clear layout only when the view gains focus and
 * passwordInput holds text; it reads passwordInput whatever view it is attached to.
 */
package com.lanberio.home.activity.user;

import android.text.TextUtils;
import android.view.View;

class LoginNumberFocusListener implements View.OnFocusChangeListener {
    final ActivityUserLogin login;

    LoginNumberFocusListener(ActivityUserLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus || TextUtils.isEmpty(this.login.passwordInput.getText().toString())) {
            this.login.passwordClearLayout.setVisibility(View.GONE);
        } else {
            this.login.passwordClearLayout.setVisibility(View.VISIBLE);
        }
    }
}
