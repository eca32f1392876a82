/*
 * Click listener that forwards the clicked view to the first registration activity's
 * onCountryClick.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1CountryClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;

    Register1CountryClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onCountryClick(view);
    }
}
