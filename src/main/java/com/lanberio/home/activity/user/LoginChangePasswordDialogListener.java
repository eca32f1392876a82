/*
 * Dialog button listener that opens the change-password screen, prefilled with the trimmed account
 * input under "mobiles" and the login screen's country code under "countryCode".
 */
package com.lanberio.home.activity.user;

import android.content.DialogInterface;
import android.content.Intent;

class LoginChangePasswordDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserLogin login;

    LoginChangePasswordDialogListener(ActivityUserLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is ignored, so any dialog button wired to this listener opens the
        // screen.
        Intent intent = new Intent(this.login, ActivityUserChangePassword_.class);
        intent.putExtra("mobiles", this.login.accountInput.getText().toString().trim());
        intent.putExtra("countryCode", this.login.countryCode);
        this.login.startActivity(intent);
    }
}
