/*
 * Signs a user in to an outside listing platform with a username, a password and a verification
 * code shown as an image, then reports how many houses were synced. onCreate reads the platform
 * name, icon and list position from the intent, builds the form and, unless loginType is 1, starts
 * a task through startLogin. Work started by startLogin and submitLogin runs on an executor
 * returned by CurrencyUtil.execute. handleLoginResult reads apiResult, so apiResult must be filled
 * before it runs. The handler, click listener and text watchers are each built with this activity.
 */
package com.lanberio.home.activity.house;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.VerifyApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.ExecutorService;

public class Activity3rdPlatformLogin extends FragmentActivity {

	/**
	 * Set by updateHint to 2 for position 0 and to 3 for position 1; any other position leaves the
	 * default 0. onCreate skips startLogin only when this equals 1.
	 */
	int loginType;
	String imageUrl; // 验证码URl

	private EditText usernameInput;
	private EditText pwdInput;
	private EditText veryCodeInput;

	private ImageView loginIcon;
	RelativeLayout loginButton;

	TextView veryCodeError;
	ImageView veryCodeImage;
	ProgressBar veryCodeLoading;

	private ProgressBar loginLoading;
	private TextView loginButtonText;

	/**
	 * The filled flags start false, so the login button stays disabled until all three are true.
	 */
	boolean usernameFilled = false;
	boolean pwdFilled = false;
	boolean veryCodeFilled = false;

	/**
	 * Result of the last API call; handleLoginResult reads its error message and successNum from
	 * it.
	 */
	VerifyApi apiResult;
	/**
	 * Mirrors the last value passed to setLoading.
	 */
	boolean syncing = false;

	private String platformLabel;
	private String platformName;
	private int iconId;
	private int position;

	/**
	 * onDestroy drops any pending messages and the delayed finish runnable posted here.
	 */
	Handler handler = new PlatformLoginHandler(this);
	/**
	 * Holds only the most recent executor, because each startLogin or submitLogin call replaces
	 * it.
	 */
	private ExecutorService executor;

	private View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity3rd_platform_login);

		if (getIntent() == null || (platformName = getIntent().getStringExtra("platformName")) == null) {
			finish();
		}
		if ((iconId = getIntent().getIntExtra("icon_id", -1)) == -1) {
			finish();
		}
		if ((position = getIntent().getIntExtra("position", -1)) == -1) {
			finish();
		}

		initViews();
		// updateHint must run after initViews because it writes the username hint, and before the
		// check below because it sets loginType.
		updateHint();
		addTextWatchers();

		if (loginType != 1) {
			startLogin();
		}
	}

	final void startLogin() {
		executor = CurrencyUtil.execute(new LoginTokenRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdownNow interrupts the running login task so it stops when the screen goes away.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
	}

	private void updateHint() {
		switch (position) {
		case 0:
			loginType = 2;
			platformLabel = getString(R.string.p_u_e);
			break;
		case 1:
			loginType = 3;
			platformLabel = getString(R.string.p_e);
			break;
		default:
			break;
		}
		// Example: for position 1 the hint is the platform name followed by the
		// x_platform_username_hint text formatted with the p_e label.
		usernameInput.setHint(platformName + getString(R.string.x_platform_username_hint, platformLabel));
	}

	private void initViews() {
		loginIcon = (ImageView) findViewById(R.id.plateform_login_icon);
		loginIcon.setImageResource(iconId);
		usernameInput = (EditText) findViewById(R.id.plateform_login_username);
		pwdInput = (EditText) findViewById(R.id.plateform_login_pwd);
		veryCodeInput = (EditText) findViewById(R.id.plateform_login_veryCode);
		loginButton = (RelativeLayout) findViewById(R.id.plateform_login_bt);
		loginButton.setOnClickListener(clickListener);
		findViewById(R.id.action_bar_back).setOnClickListener(clickListener);

		veryCodeError = (TextView) findViewById(R.id.plateform_login_veryCode_err);
		veryCodeError.setOnClickListener(clickListener);
		veryCodeImage = (ImageView) findViewById(R.id.plateform_login_veryCodeImage);
		veryCodeImage.setOnClickListener(clickListener);
		veryCodeLoading = (ProgressBar) findViewById(R.id.plateform_login_veryCode_loading);

		loginLoading = (ProgressBar) findViewById(R.id.plateform_login_bt_loading);
		loginButtonText = (TextView) findViewById(R.id.plateform_login_bt_text);
		// All filled flags are still false at this point, so the button starts disabled.
		updateLoginButton();
	}

	private void addTextWatchers() {
		usernameInput.addTextChangedListener(new UsernameWatcher(this));
		pwdInput.addTextChangedListener(new PasswordWatcher(this));
		veryCodeInput.addTextChangedListener(new VeryCodeWatcher(this));
	}

	final void updateLoginButton() {
		if (usernameFilled && pwdFilled && veryCodeFilled) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	void setLoading(boolean sync) {
		syncing = sync;
		// While syncing, focus is cleared before the fields are made unfocusable, so no field
		// keeps the keyboard.
		if (sync) {
			loginLoading.setVisibility(View.VISIBLE);
			loginButtonText.setText(R.string.sync_hourse_ing);

			usernameInput.clearFocus();
			pwdInput.clearFocus();
			veryCodeInput.clearFocus();

			usernameInput.setFocusable(!sync);
			pwdInput.setFocusable(!sync);
			veryCodeInput.setFocusable(!sync);

		} else {
			loginLoading.setVisibility(View.GONE);
			loginButtonText.setText(R.string.sync_hourse);

			// setFocusableInTouchMode(true) also makes each view focusable again, which undoes the
			// setFocusable(false) from the syncing branch.
			usernameInput.setFocusableInTouchMode(!sync);
			pwdInput.setFocusableInTouchMode(!sync);
			veryCodeInput.setFocusableInTouchMode(!sync);
		}
	}

	final void submitLogin() {
		// Inputs are trimmed, so leading and trailing spaces never reach the login task.
		String username = usernameInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString().trim();
		String veryNum = veryCodeInput.getText().toString().trim();
		executor = CurrencyUtil.execute(new PlatformLoginRunnable(this, username, pwd, veryNum));
	}

	void handleLoginResult(int what) {
		switch (what) {
		// -2: the password and code are cleared, the error is shown, and a new startLogin task
		// lets the user retry.
		case -2:
			pwdInput.setText("");
			veryCodeInput.setText("");
			ToastUtil.showToast(this, apiResult.getErrorMessage());
			startLogin();
			break;
		// -4: showResultMessage(0) shows the error message and schedules the finish runnable.
		case -4:
			pwdInput.setText("");
			veryCodeInput.setText("");
			showResultMessage(0);
			break;
		// 0 and 1: for example, successNum 3 shows the synced-houses text with 3, while successNum
		// 0 falls back to the error message.
		case 0:
		case 1:
			showResultMessage(apiResult.successNum);
			pwdInput.setText("");
			veryCodeInput.setText("");
			break;
		// Any other code clears only the verification code, keeping the username and password, and
		// then restarts startLogin.
		default:
			veryCodeInput.setText("");
			ToastUtil.showToast(this, apiResult.getErrorMessage());
			startLogin();
			break;
		}
		// Every branch ends here, so the spinner hides and the fields become editable again
		// whatever the result.
		setLoading(false);
	}

	private void showResultMessage(int number) {
		if (number > 0) {
			ToastUtil.showToastWithGravity(this, getString(R.string.sync_x_hourses, number),
					Gravity.CENTER, true);
		} else {
			ToastUtil.showToastWithGravity(this, apiResult.getErrorMessage(), Gravity.CENTER, false);
		}
		// Posted 3000 ms later so the toast is seen first; onDestroy removes it if the screen
		// closes sooner.
		handler.postDelayed(new LoginFinishRunnable(this), 3000);
	}

	final void loadVeryCodeImage() {
		// imageUrl must be set before this call; the listener receives the outcome of the load.
		ImageLoader.getInstance().displayImage(imageUrl, veryCodeImage, new LoginImageLoadListener(this));
	}
}
