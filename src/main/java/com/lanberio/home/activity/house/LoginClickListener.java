/*
 * Click listener shared by several views of Activity3rdPlatformLogin that tells them apart by
 * identity: the login button submits, the veryCodeImage or veryCodeError view restarts login, and
 * any other view finishes the activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class LoginClickListener
	implements android.view.View.OnClickListener
{

	final Activity3rdPlatformLogin owner;

	LoginClickListener(Activity3rdPlatformLogin activity3rdplatformlogin)
	{
		owner = activity3rdplatformlogin;
	}

	public void onClick(View v)
	{
		if(owner.loginButton == v)
		{
			// A tap while syncing is true does nothing, so no second submission starts.
			if(!owner.syncing)
			{
				owner.setLoading(true);
				owner.submitLogin();
			}
		} else
		if(owner.veryCodeImage == v || owner.veryCodeError == v)
		{
			// Shows veryCodeLoading and hides both veryCodeError and veryCodeImage before
			// startLogin, so only the loading view is visible meanwhile.
			owner.veryCodeLoading.setVisibility(View.VISIBLE);
			owner.veryCodeError.setVisibility(View.GONE);
			owner.veryCodeImage.setVisibility(View.GONE);
			owner.startLogin();
		} else
		{
			owner.finish();
		}
	}
}
