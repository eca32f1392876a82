/*
 * Resets the password for a phone number using an SMS code, built with AndroidAnnotations. Views
 * are injected by @ViewById, the phone and countryCode extras by @Extra, and @Click methods handle
 * taps. initViews fills the prefix label and phone field from the extras. Submitting validates the
 * four fields, shows a loading dialog and calls resetPassword, which runs on a background thread
 * and passes its outcome to onResetResult on the UI thread. Code requests run PasswordChangeTask
 * through CurrencyUtil.
 */
package com.lanberio.home.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.activity.view.LoginHelpView;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.SmsCountDownTimer;
import com.lanberio.home.util.TextUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a subclass, named with a trailing underscore, that performs the
 * injection. That generated class is the one to launch.
 */
@EActivity(R.layout.activity_user_change_password)
public class ActivityUserChangePassword extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    @ViewById
    EditText phoneEdit;
    @ViewById
    EditText verifyEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    EditText confirmPasswordEdit;
    @ViewById
    Button submitButton;
    @ViewById
    Button verifyCodeButton;
    @ViewById
    TextView countryView;
    @Extra
    String phone;
    /**
     * Must be supplied, because initViews calls startsWith on it and would throw on null.
     */
    @Extra
    String countryCode;

    private InputMethodManager inputMethodManager;
    private String[] phonePrefixNums;
    private SmsCountDownTimer countDownTimer;
    private LoginHelpView loginHelpView;
    Handler handler = new PasswordChangeHandler(this);

    @Override
    public void setContentView(int layoutResID) {
        // The generated subclass calls setContentView with the @EActivity layout. This override
        // routes it through BaseActivity.inflateLayout instead of the plain content view.
        super.inflateLayout(layoutResID, 3);
    }

    @AfterViews
    void initViews() {
        String phoneNum = countryCode;
        setTitleText(getString(R.string.edit_pwd));
        // Leading zeros are removed for display only: 0086 shows as +86, and a code without a
        // leading 0 is shown as given.
        if (countryCode.startsWith("0")) {
            phoneNum = countryCode.replaceAll("^0*", "");
        }
        countryView.setText("+" + phoneNum);

        phoneEdit.setText(phone);
        phonePrefixNums = getResources().getStringArray(R.array.special_phonePrefixNum_list);
        // This second setTitleText call replaces the edit_pwd title set above, so the forget_pwd
        // text is what shows.
        setTitleText(getString(R.string.forget_pwd));

        confirmPasswordEdit.addTextChangedListener(this);
        // The focus listener is attached only to the confirm field, so the password-format dialog
        // can appear only when focus moves into it.
        confirmPasswordEdit.setOnFocusChangeListener(this);

        phoneEdit.addTextChangedListener(this);

        passwordEdit.addTextChangedListener(this);

        verifyEdit.addTextChangedListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Click
    void onSubmitClick(View v) {
        // Repeated taps are dropped, then connectivity is checked before validation.
        if (!TimeUtil.isFastClick(v)) {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showToast(this, getString(R.string.no_network));
            } else {
                boolean validate = validateInput();
                if (validate) {
                    // resetPassword is @Background, so this call returns at once. The dialog is
                    // dismissed in onResetResult.
                    showLoadingDialog();
                    resetPassword();
                }

            }
        }
    }

    private boolean validateInput() {
        boolean validate = true;
        // Checks run in order and stop at the first failure: phone present, code present, password
        // present, password not all digits, then confirm equal after trimming. For example, 123456
        // is rejected as numeric-only even when both fields match.
        if (EditTextUtil.isEmpty(phoneEdit)) {
            validate = false;
            ToastUtil.showToast(this, getString(R.string.register_phone_num_not_null));
        } else if (TextUtils.isEmpty(verifyEdit.getText().toString().trim())) {
            validate = false;
            ToastUtil.showToast(this, getString(R.string.register_verify_not_null));
        } else {
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                validate = false;
                ToastUtil.showToast(this, getString(R.string.register_password_not_null));
            } else if (CurrencyUtil.isNumericOnly(password)) {
                validate = false;
                ToastUtil.showToast(this, getResources().getString(R.string.pwd_format_error));
            } else if (!password.equals(confirmPasswordEdit.getText().toString().trim())) {
                validate = false;
                ToastUtil.showToast(this, getString(R.string.register_password_not_the_same));
            }
        }
        return validate;
    }

    @Click
    void onVerifyCodeClick(View v) {
        // No fast-click guard here, unlike submit and the country picker.
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        // The trimmed input overwrites the phone extra, so later requests use the edited number.
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
        } else if ("0086".equals(countryCode)) {
            if (phone.length() != 11) {
                ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            } else {
                sendVerifyCode();
            }
        } else {
            sendVerifyCode();
        }
    }

    @Click
    void onCountryClick(View v) {
        if (!TimeUtil.isFastClick(v)) {
            Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // country_number replaces countryCode even when absent. The label is refreshed
                    // only for a non-empty value.
                    countryCode = data.getStringExtra("country_number");
                    if (data.getBooleanExtra("showHelpHint", false)) {
                        showLoginHelp(true);
                    } else {
                        showLoginHelp(false);
                    }

                    if (!TextUtils.isEmpty(countryCode)) {
                        String countryNum = countryCode.replaceFirst("^0*", "");
                        countryView.setText("+" + countryNum);
                    }
                }
                break;

            }
        }
    }

    void showLoginHelp(boolean showLoginHelp) {
        // Created lazily when it is first shown. A hide request before that does nothing.
        if (loginHelpView == null) {
            if (!showLoginHelp)
                return;
            loginHelpView = new LoginHelpView(this);
            loginHelpView.setHintText(R.string.login_help);

        }

        if (showLoginHelp)
            loginHelpView.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
        else {
            loginHelpView.dismiss();
        }
    }

    public void sendVerifyCode() {
        // Queues PasswordChangeTask, handing it this activity, through CurrencyUtil.
        CurrencyUtil.execute(new PasswordChangeTask(this));
    }

    @Background
    public void resetPassword() {
        UserApi api = new UserApi();
        // The confirm field's value is sent as the new password. validateInput has already checked
        // that it equals the password field after trimming.
        boolean success = api.resetPassword(phoneEdit.getText().toString().trim(), confirmPasswordEdit.getText().toString().trim(), verifyEdit.getText().toString().trim(), countryCode);
        // Called from the background thread. The @UiThread annotation moves the handling onto the
        // main thread.
        onResetResult(success, api);
    }

    @UiThread
    public void onResetResult(boolean success, UserApi api) {
        dismissLoading();
        if (success) {
            // Hides the keyboard using the decor view's window token before finishing.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            ToastUtil.showToast(this, R.string.reset_password_success);
            finish();
        } else {
            ToastUtil.showToast(this, api.getErrorMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void updateSubmitButton() {
        // Submit is enabled only when EditTextUtil reports all four fields non-empty.
        if (!EditTextUtil.isEmpty(confirmPasswordEdit) && !EditTextUtil.isEmpty(passwordEdit) && !EditTextUtil.isEmpty(phoneEdit) && !EditTextUtil.isEmpty(verifyEdit)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    public boolean isSpecialPrefix(String prefixNum) {
        boolean isSpecial = false;
        for (String s : phonePrefixNums) {
            if (s.equals(prefixNum)) {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;
    }

    final void startCountDown() {
        if (countDownTimer == null) {
            // 120000 ms with 1000 ms ticks gives a 120-second countdown shown on the code button.
            // It is created once and restarted later.
            countDownTimer = new SmsCountDownTimer(120000L, 1000L, verifyCodeButton, this);
        }
        countDownTimer.start();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        String password = TextUtil.getTrimmedText(passwordEdit);

        // Fires only when the confirm field gains focus and a non-empty password fails
        // CurrencyUtil.isValidPassword. An empty password never triggers the dialog.
        if (b && !TextUtils.isEmpty(password) && !CurrencyUtil.isValidPassword(TextUtil.getTrimmedText(passwordEdit))) {
            CustomDialog.createDialog(this, getString(R.string.pwd_format_error), getString(R.string.pwd_format_error_des), getString(R.string.close), null, null, null, true).show();
        }
    }
}
