/*
 * Forwards a click on the explore text to onCloseClick, which finishes the welcome screen.
 */
package com.lanberio.home.activity;

import android.view.View;

class WelcomeCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View view)
    {
        welcome.onCloseClick();        
    }
    
    WelcomeCloseListener(ActivityWelcome_ welcome)
    {
        this.welcome = welcome;
    }

    final ActivityWelcome_ welcome;
}
