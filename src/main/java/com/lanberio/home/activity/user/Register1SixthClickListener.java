package com.lanberio.home.activity.user;

import android.view.View;

/**
 * Opens country selection when the bound view is clicked.
 */
class Register1SixthClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1SixthClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onCountryClick(view);
    }
}
