/*
 * Welcome screen with login, register and close actions, each of which calls finish, so the screen
 * leaves the back stack once the user picks one. needToFinish, read from the intent, decides
 * whether login is given ActivityHome_ as its follow-up screen.
 */
package com.lanberio.home.activity;

import android.content.Intent;
import android.widget.Button;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.user.ActivityUserRegister1_;
import com.lanberio.home.chat.WebPageLauncher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_welcome)
public class ActivityWelcome extends BaseActivity{
	
	@ViewById
	Button loginButton;
	
	@ViewById
	Button registerButton;
	
	@Extra
	boolean needToFinish;
	

    @Click
    void onCloseClick(){
        finish();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID, 0);
    }
    
    @AfterViews
    void setupViews(){
    	// The back control is hidden; the screen is left through its buttons.
    	setBackVisible(false);
    }



    @Click
    void onLoginClick(){
        // With needToFinish false, null is passed instead of a target class.
        WebPageLauncher.startLogin(this, needToFinish ? ActivityHome_.class : null);
        finish();
    }
    
    @Click
    void onRegisterClick() {
		startActivity(new Intent(this, ActivityUserRegister1_.class));
		finish();
	}

    
}
