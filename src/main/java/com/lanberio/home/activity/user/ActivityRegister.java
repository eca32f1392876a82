/*
 * Registers a new account by phone number and SMS code. The dialing prefix arrives as the
 * prefixPhoneNum extra and can be changed through the country picker. Requesting a code runs
 * PhoneExistTask and submitting runs RegisterCheckTask, each given this activity through
 * CurrencyUtil. onVerifyCodeResult turns a success flag into a countdown, or into an error toast
 * taken from the shared api instance. phoneNumber, verifyCode and countryCode are package-visible
 * state refreshed from the inputs before each task starts.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.LoginHelpView;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.SmsCountDownTimer;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

public class ActivityRegister extends BaseActivity implements TextWatcher, View.OnClickListener {

    private Button submitButton;
    private Button verifyCodeButton;
    EditText phoneEdit;
    String phoneNumber;
    /**
     * Set from the prefixPhoneNum extra and later by the picker. When it is null or anything other
     * than 0086, the phone number gets no length check.
     */
    String countryCode;
    private EditText verifyEdit;
    private TextView countryView;
    private LoginHelpView loginHelpView;
    private SmsCountDownTimer countDownTimer;
    /**
     * Shared UserApi instance. On failure, onVerifyCodeResult shows its getErrorMessage().
     */
    UserApi api = new UserApi();
    Handler handler = new RegisterResultHandler(this);
    private String[] phonePrefixNums;
    String verifyCode;
    ImageView bgImage;
    private ImageView backButton;
    TextView descView;
    TextView descView2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateLayout(R.layout.activity_register, 2);
        initViews();
    }

    private void initViews() {

        Intent intent = getIntent();
        countryCode = intent.getStringExtra("prefixPhoneNum");
        phonePrefixNums = getResources().getStringArray(R.array.special_phonePrefixNum_list);

        TextView des = (TextView) findViewById(R.id.tv_sms_login_des);
        des.setVisibility(View.GONE);

        submitButton = (Button) findViewById(R.id.bt_sms_login);
        submitButton.setText(getString(R.string.register_now));
        submitButton.setOnClickListener(this);

        verifyCodeButton = (Button) findViewById(R.id.bt_retrieve_verify_code);
        verifyCodeButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.et_sms_login_number);
        phoneEdit.addTextChangedListener(this);

        verifyEdit = (EditText) findViewById(R.id.et_verify_password);
        verifyEdit.addTextChangedListener(this);

        countryView = (TextView) findViewById(R.id.tv_sms_select_country);
        countryView.setOnClickListener(this);
        descView = (TextView) findViewById(R.id.tv_des);
        descView2 = (TextView) findViewById(R.id.tv_des1);

        backButton = (ImageView) findViewById(R.id.iv_register_back);
        backButton.setOnClickListener(this);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image just finishes the activity.
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.tv_sms_select_country:
                // Unlike the other actions, the country picker has no fast-click guard. Request
                // code 200 is the one matched in onActivityResult.
                Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.bt_retrieve_verify_code:
                if (!TimeUtil.isFastClick(v)) {
                    checkAndRequestCode();
                }
                break;
            case R.id.bt_sms_login:
                if (!TimeUtil.isFastClick(v)) {
                    register();
                }
                break;
        }
    }

    private void register() {
        // Validation runs before the network check, so bad input is reported even when offline.
        if (!validateRegisterInput()) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            showLoading();
            doRegister();
        } else {
            ToastUtil.showToast(this, getString(R.string.no_network));
        }
    }

    private void doRegister() {
        // The raw, untrimmed text goes to RegisterCheckTask, while validateRegisterInput checked
        // the trimmed copy kept in phoneNumber.
        String phone = phoneEdit.getText().toString();
        CurrencyUtil.execute(new RegisterCheckTask(this, phone));
    }

    boolean validateRegisterInput() {
        // Checks run in order: non-empty phone, 11 characters when the prefix is 0086, then
        // non-empty code. The first failure shows a toast and returns false. For example, prefix
        // 0086 with a 10-character number fails before the code is read.
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
            return false;
        } else {
            if ("0086".equals(countryCode)) {
                if (phoneNumber.length() != 11) {
                    ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
                    return false;
                }
            }
            verifyCode = verifyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(this, R.string.register_verify_not_null);
                return false;
            }
        }
        return true;
    }

    private void checkAndRequestCode() {
        // Uses the untrimmed text, so surrounding spaces count toward the 11-character rule and
        // are stored in phoneNumber.
        String phoneCheck = phoneEdit.getText().toString();
        phoneNumber = phoneCheck;
        if (TextUtils.isEmpty(phoneCheck)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
        } else if ("0086".equals(countryCode)) {
            if (phoneCheck.length() != 11) {
                ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            } else {
                sendVerifyCode();
            }
        } else {
            sendVerifyCode();
        }
    }

    public void sendVerifyCode() {
        // Queues PhoneExistTask, handing it this activity, through CurrencyUtil.
        CurrencyUtil.execute(new PhoneExistTask(this));
    }

    final void onVerifyCodeResult(boolean success) {
        if (success) {
            // Success starts the countdown on the code button and shows
            // register_verify_code_alert.
            startCountDown();
            ToastUtil.showToast(this, R.string.register_verify_code_alert);
        } else {
            ToastUtil.showToast(this, api.getErrorMessage());
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // Created once with 120000 ms in total and 1000 ms ticks, then restarted on each later
            // success.
            countDownTimer = new SmsCountDownTimer(120000L, 1000L, verifyCodeButton, this);
        }
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200: {
                    // country_number overwrites countryCode even when absent. The label is
                    // refreshed only for a non-empty value; for example, 0086 is shown as +86.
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
        // The popup is created only when it has to be shown. Hiding it before it exists does
        // nothing.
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

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup from staying attached to a window that
        // is being torn down.
        if (loginHelpView != null && loginHelpView.isShowing()) {
            loginHelpView.dismiss();
        }
        super.onDestroy();
    }

    public boolean isSpecialPrefix(String prefixNum) {
        // Exact match against R.array.special_phonePrefixNum_list, which is loaded in initViews. A
        // null argument or an empty list gives false.
        boolean isSpecial = false;
        for (String s : phonePrefixNums) {
            if (s.equals(prefixNum)) {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to either field re-evaluates the submit button.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateSubmitButton() {
        // Enabled only while EditTextUtil reports both fields non-empty.
        if (!EditTextUtil.isEmpty(phoneEdit) && !EditTextUtil.isEmpty(verifyEdit)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

    }

}
