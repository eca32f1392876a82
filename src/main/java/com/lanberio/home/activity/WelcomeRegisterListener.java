/*
 * Forwards a register-button click to onRegisterClick, which opens ActivityUserRegister1_ and then
 * finishes the welcome screen.
 */
package com.lanberio.home.activity;

import android.view.View;

class WelcomeRegisterListener implements View.OnClickListener {
    @Override
    public void onClick(View view)
    {
        welcome.onRegisterClick();        
    }
    
    WelcomeRegisterListener(ActivityWelcome_ welcome)
    {
        this.welcome = welcome;
    }

    final ActivityWelcome_ welcome;
}
