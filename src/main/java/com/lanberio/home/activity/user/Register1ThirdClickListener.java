package com.lanberio.home.activity.user;

import android.view.View;

/**
 * Despite its name, clears the verify field when clicked.
 */
class Register1ThirdClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1ThirdClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
		activity.clearVerify();
    }
}
