/*
 * Click listener for the first registration activity that ignores the view and calls its
 * clearVerify.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1ClearVerifyClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1ClearVerifyClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
		activity.clearVerify();
    }
}
