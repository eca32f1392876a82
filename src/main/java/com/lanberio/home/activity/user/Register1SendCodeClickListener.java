/*
 * Click listener that forwards the clicked view to the first registration activity's
 * onSendCodeClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1SendCodeClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1SendCodeClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSendCodeClick(view);
    }
}
