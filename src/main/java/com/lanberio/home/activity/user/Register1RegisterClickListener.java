/*
 * Click listener that forwards the clicked view to the first registration activity's
 * onRegisterClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1RegisterClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1RegisterClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onRegisterClick(view);
    }
}
