/*
 * Click listener for the first registration activity that ignores the view and calls its
 * clearPhone.
 */
package com.lanberio.home.activity.user;

import android.view.View;

class Register1ClearPhoneClickListener implements View.OnClickListener {
    final ActivityUserRegister1_ activity;
    
    Register1ClearPhoneClickListener(ActivityUserRegister1_ activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
    	activity.clearPhone();
    }
}
