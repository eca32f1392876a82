/*
 * Click listener for the first registration activity that ignores the clicked view and calls the
 * activity's clearPassword.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1ClearPasswordClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;
    
    Register1ClearPasswordClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
    	activity.clearPassword();
    }
}
