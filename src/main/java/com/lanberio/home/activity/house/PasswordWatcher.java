package com.lanberio.home.activity.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Records whether the password field holds text and updates the login button to match.
 */
class PasswordWatcher
	implements TextWatcher
{

	final Activity3rdPlatformLogin owner;

	PasswordWatcher(Activity3rdPlatformLogin activity3rdplatformlogin)
	{
		owner = activity3rdplatformlogin;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	public void afterTextChanged(Editable s)
	{
		owner.pwdFilled = s.toString().trim().length() > 0;
		owner.updateLoginButton();
	}
}
