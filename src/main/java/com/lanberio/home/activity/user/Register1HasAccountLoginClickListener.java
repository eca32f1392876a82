/*
 * Click listener that forwards the clicked view to the first registration activity's onBackClick2
 * method.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1HasAccountLoginClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1HasAccountLoginClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick2(view);
    }
}
