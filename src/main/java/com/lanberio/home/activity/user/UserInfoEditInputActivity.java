/*
 * Screen for editing one free-text profile field, chosen by the actionFlag extra. The intent also
 * supplies the title, button text, line counts, character limit, initial value and reminder. The
 * right title button runs submitEdit, which checks the network and non-empty input, shows loading
 * and passes an UserInfoUpdateTask to CurrencyUtil.execute. submitInput calls the UserApi setter
 * matching the flag and posts what 1 with the boolean outcome to the handler. onSaveResult turns
 * that outcome into a toast, and on success into RESULT_OK and finish.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.common.limitededittext.LimitedEditText;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.concurrent.ExecutorService;

/**
 * 编辑用户信息中某一项；目前是昵称、简历、学校、微信
 * 
 */
public class UserInfoEditInputActivity extends BaseActivity implements
		BaseLayout.BaseLayoutCallback {

	/**
	 * Per-instance handler that holds this activity and receives the what 1 result posted by
	 * submitInput.
	 */
	Handler handler = new InputResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLayout(R.layout.userinfo_edit_input_layout, 3);

		setupFromIntent();
	}

	LimitedEditText contentEdit;
	TextView reminderView;
	TextView wordCountView;

	/**
	 * Must come from the intent; -1 means it was missing. Values 200, 600, 700 and 702 pick the
	 * setter in submitInput; any other value saves nothing and reports failure.
	 */
	private int actionFlag = -1; // 本次修改的操作标识，所指向的字段

	void setupFromIntent() {
		Intent intent = getIntent();
		actionFlag = intent.getIntExtra("actionFlag", -1);
		// Without the extra, the screen closes before any view is looked up or the layout callback
		// is set.
		if (actionFlag == -1) {
			finish();
			LogHelper.Logger2.d("UserInfoEditInputActivity", "actionFlag must be set!!!! ");
			return;
		}
		setCallback(this);
		contentEdit = (LimitedEditText) findViewById(R.id.content_edt);
		wordCountView = (TextView) findViewById(R.id.word_count_tv);
		reminderView = (TextView) findViewById(R.id.reminderTv);

		setTitleText(intent.getStringExtra("textTitle"));

		String textOp = intent.getStringExtra("textOp");
		// A null or empty textOp falls back to the crop__done string before it is passed to
		// showError.
		textOp = TextUtils.isEmpty(textOp) ? getString(R.string.crop__done)
				: textOp;
		showError(textOp, -1, getResources().getColor(
				R.color.red_text));

		contentEdit.setMinLines(intent.getIntExtra("lineDefault", 5));

		contentEdit.setMaxLines(intent.getIntExtra("lineMax", 20));
		// charMax defaults to 150. A value of 0 skips setMaxEms here and, below, hides the word
		// counter instead of setting a limit count.
		if (intent.getIntExtra("charMax", 150) != 0) {
			contentEdit.setMaxEms(intent.getIntExtra("charMax", 150));
		}

		String text = intent.getStringExtra("preValue");
		// Both a missing extra and the literal text "null" start the field empty.
		if (isNullText(text)) {
			contentEdit.setText("");
		} else {
			contentEdit.setText(text);
		}

		text = intent.getStringExtra("reminder");
		reminderView.setText(text);

		int len = intent.getIntExtra("charMax", 150);
		if (len == 0) {
			wordCountView.setVisibility(View.GONE);
		} else {
			contentEdit.setLimitCount(len);
		}

		contentEdit.requestFocus();
	}

	private boolean isNullText(String text) {
		return text == null || text.equals("null");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// executor is null until the first submit. shutdown lets a running update finish but
		// accepts no new tasks.
		if (executor != null) {
			if (!executor.isShutdown()) {
				executor.shutdown();
			}
		}
		// Drops any pending what 1 so onSaveResult cannot run on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}

	ExecutorService executor;

	void submitEdit() {

		// Offline, the input is never checked; only the no_network toast appears.
		if (NetworkUtil.isNetworkAvailable()) {
			String value = contentEdit.getEditableText().toString();
			if (checkNotEmpty(value)) {

				UserInfoUpdateTask holder = new UserInfoUpdateTask(this, value);
				showLoading();
				// Only the latest returned ExecutorService is kept, and that is the one onDestroy
				// shuts down.
				executor = CurrencyUtil.execute(holder);
			}
		} else {
			ToastUtil.showToast(this,
					R.string.no_network);
		}
	}

	/**
	 * 不能为空的非空校验
	 * 
	 * @param value
	 * @return false表示未通过校验；true表示通过校验
	 */
	private boolean checkNotEmpty(String value) {
		boolean result = true;
		// TextUtils.isEmpty checks only null and zero length, so input of "   " passes.
		if (TextUtils.isEmpty(value)) {
			ToastUtil.showToast(this,
					R.string.no_empty);
			result = false;
		}
		return result;
	}

	public void submitInput(String value) {
		showLoading();
		boolean success = false;
		UserApi api = new UserApi();
		// Any unlisted actionFlag falls through to default, leaving success false.
		switch (actionFlag) {
		case 200:
			success = api.setNickName(value);
			break;

		case 600:
			success = api.setResume(value);
			break;

		case 700:
			success = api.setWeChat(value);
			break;
			
		case 702:
			success = api.setSchool(value);
			break;
		default:
		}
		// The boolean is boxed into a Boolean as the message's obj.
		Message.obtain(handler, 1, success)
				.sendToTarget();
	}

	void onSaveResult(boolean success) {
		// Only success sets RESULT_OK and closes the screen; a failure keeps the input for another
		// try.
		if (success) {
			ToastUtil.showToast(this, R.string.save_succ);
			setResult(RESULT_OK);
			finish();
		} else {
			ToastUtil.showToast(this, R.string.save_failed);
		}
	}

	@Override
	public void onReTry(View btn) {

	}

	@Override
	public boolean onBackClick(View view) {
		return false;
	}

	@Override
	public void onClickRightTextButton(View btn) {
		submitEdit();
	}

	@Override
	public void onClickRightImageButton(View rightImageBtn) {
	}

}
