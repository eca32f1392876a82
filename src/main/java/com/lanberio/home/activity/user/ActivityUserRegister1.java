/*
 * Runs phone-number registration: the user picks a country code, requests an SMS code, then
 * submits phone, code and password. Country lookup, code sending, registration and binding run in
 * background methods and report back through UI-thread methods. These share the apiRequest
 * instance and the phone, password, verifyCode and countryNumber fields. validateInput must fill
 * those fields before registerAccount or bindAccount reads them. With registerType 3, the
 * regStatus and bindStatus left on apiRequest by the code request decide whether the password is
 * hidden and whether submitting binds an account instead of registering one.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.LoginHelpView;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.SmsCountDownTimer;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 用户 注册 页面
 */
@EActivity(R.layout.activity_user_register1)
public class ActivityUserRegister1 extends BaseActivity implements
        View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, BaseLayout.BaseLayoutCallback {
    @ViewById
    EditText phoneEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    EditText verifyCodeEdit;
    @ViewById
    TextView countryCodeText;
    @ViewById
    TextView hintText;
    @ViewById
    LinearLayout contentLayout;
    @ViewById
    LinearLayout phoneClearLayout;
    @ViewById
    LinearLayout passwordClearLayout;
    @ViewById
    LinearLayout verifyClearLayout;
    @ViewById
    LinearLayout passwordLayout;
    @ViewById
    LinearLayout anchorLayout;
    @ViewById
    View passwordDivider;
    @ViewById
    Button getCodeButton, nextButton;
    @ViewById
    CheckBox showPasswordCheckBox;

    /**
     * Created on the first successful code request, reused afterwards and cancelled in onDestroy.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * Filled by validateInput with trimmed text, and phone also by onSendCodeClick untrimmed; the
     * background calls read these fields.
     */
    private String phone, password, verifyCode;

    /**
     * Passed to sendVeriCode and also chooses UI paths: 1 shows the plain alert, and 3 enables the
     * hide-password and bind path.
     */
    @Extra
    int registerType = 1;
    @Extra
    String extraToken = null;
    /**
     * The value 0 means no id is sent to registerWithPassword.
     */
    @Extra
    int extraId = 0;
    @Extra
    String extraKey = null;
    @Extra
    String extraUid = null;

    private LoginHelpView helpView;

    /**
     * Loaded in init from a string array and scanned by isSpecialPrefix, so it must be set before
     * a code is sent.
     */
    private String[] specialPrefixes;
    /**
     * Cleared to false when a code result arrives.
     */
    Boolean sending = false;

    /**
     * Default code, replaced by the server value in fetchCountryCode and by the country picker;
     * validation applies the 11-digit rule only while it equals 0086.
     */
    String countryNumber = "0086";
    /**
     * Shared between the background and UI methods; its regStatus, bindStatus and error message
     * are read after each call.
     */
    UserApi apiRequest = new UserApi();

    @Override
    public void setContentView(int layoutResID) {
        // Sends every layout through BaseActivity.showLayout instead of the framework method.
        super.showLayout(layoutResID, 3);
    }

    /**
     * Runs once the views are bound; registerType 3 hides the hint and relabels the button before
     * the listeners are attached.
     */
    @AfterViews
    public void init() {
        setAfterProgressBarVisible(false);
        attachActivity(this);
        //如果是微信登陆
        if (registerType == 3) {
            //隐藏切换 登陆方式提示
            hintText.setVisibility(View.GONE);
            //修改按钮文字
            nextButton.setText(R.string.nextstep);
        }
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        verifyCodeEdit.setOnFocusChangeListener(this);
        showPasswordCheckBox.setOnCheckedChangeListener(this);

        specialPrefixes = getResources().getStringArray(R.array.special_phonePrefixNum_list);

        //获取默认国家码
        fetchCountryCode();
    }


    @Background
    void fetchCountryCode() {
        // Runs off the UI thread. Leading zeros are stripped only for display, so 0086 is kept in
        // countryNumber but shown as +86.
        countryNumber = apiRequest.getPhonePrefix();
        showCountryCode(countryNumber.replaceFirst("^0*", ""));
    }

    @UiThread
    void showCountryCode(String number) {
        //显示对应的国家码
        countryCodeText.setText("+" + number);
    }

    /**
     * Runs after each edit of the watched field; the clear button is shown only while phoneEdit
     * holds text.
     */
    @AfterTextChange(R.id.et_sms_login_number)
    void updatePhoneClearVisibility() {
        //如果手机输入框没有文字，则该手机输入框右侧的清除按钮不显示，反之显示
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            phoneClearLayout.setVisibility(View.GONE);
        } else {
            phoneClearLayout.setVisibility(View.VISIBLE);
        }
    }

    @AfterTextChange(R.id.et_login_password)
    void updatePasswordClearVisibility() {
        //如果密码输入框没有文字，则该密码输入框右侧的清除按钮不显示，反之显示
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            passwordClearLayout.setVisibility(View.GONE);
        } else {
            passwordClearLayout.setVisibility(View.VISIBLE);
        }
    }

    @AfterTextChange(R.id.et_verify_password)
    void updateVerifyClearVisibility() {
        //如果验证码输入框没有文字，则该验证码输入框右侧的清除按钮不显示，反之显示
        if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
            verifyClearLayout.setVisibility(View.GONE);
        } else {
            verifyClearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click
    void clearPhone() {
        phoneEdit.setText("");
    }

    @Click
    void clearPassword() {
        passwordEdit.setText("");
    }

    @Click
    void clearVerify() {
        verifyCodeEdit.setText("");
    }

    /**
     * isFastClick drops a rapid repeat click. The phone checked here is untrimmed, and
     * sendVerifyCode reads the field again itself; e.g. 0086 with a 10-digit number stops here
     * with a toast.
     */
    @Click
    void onSendCodeClick(View v) {
        // 取快速的双击操作，略过只取一次
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this,
                    R.string.register_phone_num_not_null);
            return;
        }
        // 如果是中国的号码要求必须是11位
        if ("0086".equals(countryNumber)
                && phone.length() != 11) {
            ToastUtil.showToast(this,
                    R.string.phone_num_is_wrong_type);
            return;
        }
        sendVerifyCode();
    }

    @Background
    public void sendVerifyCode() {
        // Progress is shown and dismissed within this background method, around both send
        // attempts.
        showProgressDialog();
        String currentPhone = phoneEdit.getText().toString();
        boolean success = apiRequest.sendVeriCode(currentPhone, registerType, countryNumber, 1);

        // 如果失败了 并且 是特殊的前缀 则去掉开头的0 再发一次
        if (!success && currentPhone.startsWith("0") && isSpecialPrefix(countryNumber)) {
            currentPhone = currentPhone.replaceAll("^0*", "");
            success = apiRequest.sendVeriCode(currentPhone, registerType, countryNumber, 1);
        }
        // onVerifyCodeSent is posted to the UI thread, so it may run after dismissProgressDialog.
        onVerifyCodeSent(success);
        dismissProgressDialog();
    }

    @UiThread
    public void onVerifyCodeSent(boolean success) {
        sending = false;
        // The countdown starts on every success, before the registerType 3 checks.
        if (success) {
            startCountDown();

            // 普通注册的情况下
            if (registerType == 1) {
                ToastUtil.showToast(this, R.string.register_verify_code_alert);

            } else if (registerType == 3) {
                // 已注册且未绑定时 隐藏密码输入
                if (apiRequest.regStatus == 1 && apiRequest.bindStatus == 0) {
                    passwordLayout.setVisibility(View.GONE);
                    passwordDivider.setVisibility(View.GONE);
                } else if (apiRequest.bindStatus == 1) {
                    // 绑定过账号 不允许再次绑定
                    ToastUtil.showToast(this, R.string.bindWeichat_verify_code_alert);
                    return;
                } else {
                    passwordLayout.setVisibility(View.VISIBLE);
                    passwordDivider.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(this, R.string.register_verify_code_alert);
            }
        } else {
            ToastUtil.showToast(this, apiRequest.getErrorMessage());
        }
    }

    @Click
    void onRegisterClick(View v) {
        // 取快速的双击操作，略过只取一次
        if (TimeUtil.isFastClick(v)) {
            return;
        }

        // Binding is chosen only for registerType 3 with regStatus 1 from the last code request;
        // otherwise registerAccount runs. In both paths validateInput has already filled phone and
        // verifyCode.
        if (validateInput()) {
            // 如果是自动注册完成后 直接绑定账号 密码可以为空
            if (registerType == 3 && apiRequest != null && apiRequest.regStatus == 1) {
                bindAccount();
                return;
            }
            registerAccount();
        }
    }

    @Background
    void bindAccount() {
        showProgressDialog();
        // A fresh UserApi is used here, so the shared apiRequest keeps its regStatus and
        // bindStatus; this local object is passed on for its error message.
        UserApi apiRequest = new UserApi();
        boolean result = apiRequest.bindOpenId(extraUid, phone,
                verifyCode, countryNumber);
        onBindResult(result, apiRequest);
    }

    @UiThread
    void onBindResult(boolean result, UserApi apiRequest) {
        // Dismisses the progress started in bindAccount on both outcomes; success returns
        // RESULT_OK to the caller and closes the screen.
        dismissProgressDialog();
        if (result) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(this, apiRequest.getErrorMessage());
        }
    }

    @Click
    void onCountryClick(View v) {
        // 取快速的双击操作，略过只取一次
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
        // Request code 100 is the one onActivityResult handles.
        startActivityForResult(intent, 100);
    }

    @Click
    void onBackClick2(View v) {
        // 取快速的双击操作，略过只取一次
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        finish();
    }

    /**
     * 输入框的验证
     */
    boolean validateInput() {
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
            return false;
        }
        // 如果是中国的号码要求必须是11位
        if ("0086".equals(countryNumber)
                && phone.length() != 11) {
            ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            return false;
        }

        verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, R.string.register_verify_not_null);
            return false;
        }

        if (registerType == 3
                && apiRequest != null && apiRequest.regStatus == 1) {
            // 在自动注册并且，已经注册完成的前提下密码可以为空
            // bindAccount的方法中，不用检查密码框，所以编辑框为空直接返回true
            return true;
        }
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, R.string.register_password_not_null);
            return false;
        }
        // 验证密码格式
        if (CurrencyUtil.isInvalidPassword(password)) {
            ToastUtil.showToast(
                    this,
                    getResources().getString(R.string.pwd_format_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 100 is handled, and data is read directly.
        // countryNumber takes the extra even if it is empty, but the label changes only for a
        // non-empty code.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 100:
                        // 获取 country 数字码
                        countryNumber = data.getStringExtra("country_number");

                        // The help popup follows the showHelpHint extra, which defaults to hidden.
                        boolean showHelpHint = data.getBooleanExtra("showHelpHint", false);
                        if (showHelpHint) {
                            showHelpHint(true);
                        } else {
                            showHelpHint(false);
                        }

                        if (!TextUtils.isEmpty(countryNumber)) {
                            // 去掉前缀 "0"
                            String displayNumber = countryNumber.replaceFirst("^0*", "");
                            countryCodeText.setText("+" + displayNumber);
                        }

                        break;
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus updates the field's clear button; losing focus leaves it as it is.
        if (hasFocus) {
            if (v == phoneEdit) {
                // 判断是否需要手机号码清除按钮
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneClearLayout.setVisibility(View.VISIBLE);
                } else {
                    phoneClearLayout.setVisibility(View.GONE);
                }
            } else if (v == passwordEdit) {
                // 判断是否需要用户密码清除按钮
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    passwordClearLayout.setVisibility(View.VISIBLE);
                } else {
                    passwordClearLayout.setVisibility(View.GONE);
                }
            } else if (v == verifyCodeEdit) {
                // 判断是否需要验证码清除按钮
                if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                    verifyClearLayout.setVisibility(View.VISIBLE);
                } else {
                    verifyClearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked restores masked text input.
        if (isChecked) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        }
    }

    public void startCountDown() {
        // 启动验证码按钮的倒数
        if (countDownTimer == null) {
            countDownTimer = new SmsCountDownTimer(
                    120000L,
                    1000L, getCodeButton, this);
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks and closes the help popup before teardown so neither outlives the
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(null != helpView && helpView.isShowing()){
            helpView.dismiss();
        }

        super.onDestroy();
    }

    @Background
    void registerAccount() {
        showProgressDialog();
        // extraId 0 is sent as null, otherwise as text, e.g. 42 becomes "42". The error message is
        // read after registerWithPassword returns, since arguments evaluate left to right.
        onRegisterResult(apiRequest.registerWithPassword(phone, password,
                verifyCode, countryNumber, extraUid, extraKey,
                extraId == 0 ? null : extraId + "", extraToken), apiRequest.getErrorMessage());
        // Progress is dismissed here, while onRegisterResult is posted and may run after it.
        dismissProgressDialog();
    }

    @UiThread
    void onRegisterResult(boolean result, String msg) {
        // Failure clears the code and password but keeps the phone; success opens
        // ActivityUserRegister2 and closes this screen.
        if (!result) {
            ToastUtil.showToast(this, msg);
            verifyCodeEdit.setText("");
            passwordEdit.setText("");
        } else {
            ToastUtil.showToast(this, R.string.register_success);
            Intent intent = new Intent(this, ActivityUserRegister2.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * BaseLayout callbacks: onBackClick reports false, and the other three do nothing.
     */
    @Override
    public boolean onBackClick(View v) {
        return false;
    }

    @Override
    public void onReTry(View v) {

    }

    @Override
    public void onClickRightTextButton(View v) {

    }

    @Override
    public void onClickRightImageButton(View v) {

    }

    /**
     * Builds the popup lazily and only when asked to show it, so a hide request before any popup
     * exists does nothing. It is shown at the bottom of the window, relative to anchorLayout.
     */
    void showHelpHint(boolean show) {
        if (helpView == null) {
            if (!show)
                return;
            helpView = new LoginHelpView(this);
            helpView.setHintText(R.string.register_help);
        }
        if (show) {
            helpView.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, 0);
        } else {
            helpView.dismiss();
        }
    }

    /**
     * Uses an exact string match against the resource list, so 0086 matches only an entry written
     * 0086, not 86.
     */
    public boolean isSpecialPrefix(String prefix) {
        boolean isSpecialPrefix = false;
        for (String p : specialPrefixes) {
            if (p.equals(prefix)) {
                isSpecialPrefix = true;
                break;
            }
        }
        return isSpecialPrefix;
    }
}
