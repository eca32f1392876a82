package com.lanberio.home.activity.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Register2FocusClickListener implements View.OnClickListener {
	final ActivityUserRegister2 activity;

	Register2FocusClickListener(ActivityUserRegister2 activity) {
		this.activity = activity;
	}

	/**
	 * Removes the mask and enables the nickname box before focusing it, since a disabled view
	 * cannot take focus or input.
	 */
	public void onClick(View view) {
		activity.nameMask.setVisibility(View.GONE);
		activity.nicknameEdit.setEnabled(true);
		activity.nicknameEdit.requestFocus();
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(activity.nicknameEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
