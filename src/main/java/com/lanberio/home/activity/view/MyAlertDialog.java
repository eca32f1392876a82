/*
 * AlertDialog whose only addition is dismissDialog, a public method that calls dismiss.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class MyAlertDialog extends AlertDialog{

	public MyAlertDialog(Context context) {
		super(context);
	}
	
	public void dismissDialog(){
		dismiss();
	}

}
