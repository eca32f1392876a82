/*
 * Editor for the custom unsubscribe terms of the house passed in as an extra. setupEditor fills
 * the text box with the house's current terms, shows the keyboard and hooks up the save button. On
 * save, the text is cleaned, stored in house with isCustomedPolicy set to 1, and sent by
 * HouseApi2.editHouse on a background thread. onSaveResult then shows a toast; on success it also
 * returns the house with RESULT_OK and closes the screen.
 */
package com.lanberio.home.activity.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout.BaseLayoutCallback;
import com.lanberio.home.api.HouseApi2;
import com.lanberio.home.bean.BeanHouseV2;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 
 * 退租条款--自定义
 * 
 */
@EActivity(R.layout.activity_activity_hm_unsubscribe_custom)
public class ActivityHmUnsubscribeCustom extends BaseActivity {
	@Extra
	BeanHouseV2 house;
	@ViewById
	EditText editText;

	@Override
	public void setContentView(int resId) {
		// Every one-argument setContentView call, including the generated subclass's, is
		// redirected to BaseActivity's two-argument form with 3.
		super.setContentView(resId, 3);
	}

	@AfterViews
	void setupEditor() {
		setRightButton(getString(R.string.save), -1, -1);
		// With no house extra the box stays empty and no keyboard is shown.
		if (house != null) {
			editText.setText(house.customedPolicy);
			editText.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
		setBaseLayoutCallback(saveListener);
	}

	@Background
	public void saveInBackground() {
		showProgressDialog();
		// Runs off the main thread; the generated subclass posts onSaveResult back to the main
		// thread.
		boolean success = new HouseApi2().editHouse(house);
		onSaveResult(success);
		dismissProgressDialog();
	}

	@UiThread
	void onSaveResult(boolean success) {
		if (success) {
			ToastUtil.showToast(this, R.string.save_succ);
			Intent intent = new Intent();
			intent.putExtra(ActivityHmUnsubscribeCustom_.HOUSE_EXTRA, house);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			ToastUtil.showToast(this, R.string.save_failed);
		}
	}

	private BaseLayoutCallback saveListener = new BaseLayoutCallback() {
		@Override
		public boolean onBackClick(View v) {
			return false;
		}

		@Override
		public void onClickRightImageButton(View v) {
		}

		@Override
		public void onReTry(View v) {
		}

		@Override
		public void onClickRightTextButton(View v) {
			String content = editText.getText().toString();
			// The character class holds newline, comma and carriage return, so "a,b\nc" becomes
			// "abc".
			String pattern="[\n,\r]+"; 
			content = content.replaceAll(pattern, "") ;
			// Each run of tabs becomes a single space: "a\t\tb" gives "a b".
			String pattern1="[\t]+"; 
			content = content.replaceAll(pattern1, " ") ;
			// Text that cleans down to nothing is refused with a toast, and house is changed only
			// when the cleaned text is not empty.
			if (!TextUtils.isEmpty(content)) {
				new View(ActivityHmUnsubscribeCustom.this).requestFocus();
				house.customedPolicy = content;
				house.isCustomedPolicy = 1;
				saveInBackground();
			} else {
				ToastUtil.showToast(ActivityHmUnsubscribeCustom.this, R.string.unsubscribe_cannot_be_empty);
			}
		}
	};

}
