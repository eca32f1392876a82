/*
 * Password reset screen for a given phone number: it requests an SMS verification code, checks the
 * new password inputs and submits the reset. The phone number and country code arrive as extras.
 * setupViews shows them masked and loads the prefix list that requestVerifyCode consults before a
 * retry. @Background methods call UserApi off the UI thread and pass their results to @UiThread
 * methods, which dismiss loading and show toasts or dialogs. Text watchers on the code and on both
 * password fields keep Next enabled only while all three are non-empty.
 */
package com.lanberio.home.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.state.AccountManager;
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

@EActivity(R.layout.activity_user_reset_password1)
public class ActivityUserResetPassword1 extends BaseActivity implements TextWatcher, View.OnFocusChangeListener{
    @Extra String phoneNumber;
    @Extra String countryCode;

    @ViewById TextView phoneText;
    @ViewById TextView titleText;
    @ViewById EditText verifyCodeEdit;
    @ViewById EditText passwordEdit;
    @ViewById EditText confirmPasswordEdit;

    @ViewById Button nextButton;
    @ViewById Button getCodeButton;
    /**
     * Country codes loaded in setupViews; isSpecialPrefix needs them set before it is called.
     */
    private String[] prefixList;

    /**验证码按钮倒数计时*/
    private SmsCountDownTimer countDownTimer;
    private InputMethodManager inputManager;
    private UserApi apiClient = new UserApi();
    /**
     * Receives message 998, which is sent 5000 ms after a successful reset.
     */
    Handler handler = new ResetPassword1TimeoutHandler(this);
    @AfterViews
    public void setupViews() {
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        verifyCodeEdit.addTextChangedListener(this);
        String code = countryCode;
        String phone = phoneNumber;
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitleText(getString(R.string.edit_pwd));
        // Numbers longer than 8 characters have characters 3 to 6 masked; 13812345678 becomes
        // 138****5678. replace changes every occurrence of that four-character run, not only the
        // first.
        if (phoneNumber.length() > 8) {
            String str = phoneNumber.substring(3, 7);
            phone = phoneNumber.replace(str, "****");
        }
        String str = code;
        // Leading zeros are dropped for display only; with 0086 and the number above, the label
        // reads "+86   138****5678".
        if (countryCode.startsWith("0")) {
            str = countryCode.replaceAll("^0*", "");
        }
        phoneText.setText("+" + str + "   " + phone);
        prefixList = getResources().getStringArray(R.array.special_phonePrefixNum_list);

    }

    @Click
    void showCallDialog(View v) {
        CustomDialog.createDialog(this, null, getString(R.string.modify_phone_number_des),
                getString(R.string.call), new ResetPasswordCallClickListener(this),
                "取消", new ResetPassword1NoopClickListener(this), true).show();
    }

    @Click
    void onNextClick(View v) {
        // Checks run in order: fast-click guard, network, then inputs; loading appears only when
        // all of them pass.
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showMessage(this, getString(R.string.no_network));
            return;
        }
        if (!validateInput()) {
            return;
        }
        showLoading();
        doResetPassword();
    }

    @Background
    public void doResetPassword() {
        // A fresh UserApi is used, so its error message belongs to this request alone; the same
        // instance is passed to onResetResult.
        UserApi apiClient = new UserApi();
        boolean flag = apiClient.resetPassword(phoneNumber, passwordEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim(), countryCode);
        onResetResult(flag, apiClient);
    }

    @UiThread
    public void onResetResult(boolean success, UserApi api) {
        dismissLoading();
        if (success) {
            // On success the keyboard is hidden, a confirmation dialog with an exit listener is
            // shown, and message 998 is queued for 5000 ms later.
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            ToastUtil.showToast(this, R.string.reset_password_success);
            CustomDialog.createDialog(this, null, getString(R.string.reset_password_success),
                    getString(R.string.dialog_pos), new ResetPassword1ExitClickListener(this),
                    null, null, false).show();
            handler.sendEmptyMessageDelayed(998, 5000);
        } else {
            ToastUtil.showMessage(this, api.getErrorMessage());
        }
    }
    @Background
    void doLogout() {
        showLoading();
        UserApi apiClient = new UserApi();
        // The logout call runs off the UI thread; onLogoutResult clears the session only when the
        // call reports success.
        boolean flag = apiClient.logout();
        onLogoutResult(flag, apiClient);
        dismissLoading();
    }

    @UiThread
    void onLogoutResult(boolean flag, UserApi apiClient) {
        if (flag) {
            clearLoginSession();
        } else {
            ToastUtil.showMessage(this, apiClient.getErrorMessage());
        }
    }

    /*
     * 清理登录信息
     * */
    private void clearLoginSession() {
        // Order: stored user data, the in-memory user and guide flag, a local logout broadcast for
        // listeners, account states, and finally the login screen starts.
        CurrencyUtil.clearUserData(this);
        AppConfig.currentUser = null;
        AppConfig.showGuide = false;
        Intent logoutIntent = new Intent("com.lanberio.home.LoginBroadcastReceiver.logout");
        LocalBroadcastManager.getInstance(this).sendBroadcast(logoutIntent);
        AccountManager.getInstance().clearStates();
        startActivity(new Intent(this, ActivityUserLogin_.class));
    }
    private boolean validateInput() {
        // Checks stop at the first failure and show one message: empty code, empty password,
        // illegal password, then a mismatched confirmation; true is returned only when all of them
        // pass.
        String token = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(token)){
            ToastUtil.showMessage(this,getString(R.string.register_verify_not_null));
        }else{
            String password = passwordEdit.getText().toString().trim();
            if(TextUtils.isEmpty(password)){
                ToastUtil.showMessage(this, getString(R.string.register_password_not_null));
            }else if(CurrencyUtil.isPasswordIllegal(password)){
                ToastUtil.showMessage(this,getResources().getString(R.string.pwd_format_error));
            }else{
                String password2 = confirmPasswordEdit.getText().toString().trim();
                if(!password.equals(password2)){
                    ToastUtil.showMessage(this,getString(R.string.register_password_not_the_same));
                }else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setContentView(int id) {
        // Every setContentView(int) call is routed through setContentLayout with 3, the same
        // wrapper ActivityUserRegister2 uses.
        super.setContentLayout(id, 3);
    }

    /**
     * 修改密码时发送验证码
     * @param v
     */
    @Click
    void onGetCodeClick(View v) {
        if (TimeUtil.isFastClick(v)) {
            return;
        }
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtil.showToast(this,R.string.register_phone_num_not_null);
        }else if("0086".equals(countryCode) && phoneNumber.length() != 11){
            ToastUtil.showToast(this,R.string.phone_num_is_wrong_type);
        }else{
            requestVerifyCode();
        }
    }

    @Background
    public void requestVerifyCode() {
        // If the first request fails, the number starts with 0 and the country code is in
        // prefixList, leading zeros are stripped and the request is retried once; 0612345678
        // becomes 612345678. phoneNumber keeps the stripped value, so the later reset uses it too.
        boolean flag = apiClient.requestVeriCode(phoneNumber, 0, countryCode);
        if (!flag && phoneNumber.startsWith("0") && isSpecialPrefix(countryCode)) {
            phoneNumber = phoneNumber.replaceAll("^0*", "");
            flag = apiClient.requestVeriCode(phoneNumber, 0, countryCode);
        }
        // The shared apiClient field carries the error message of its last call.
        onVerifyCodeResult(flag, apiClient.getErrorMessage());
    }

    @UiThread
    public void onVerifyCodeResult(boolean flag, String msg) {
        dismissLoading();
        if(flag){
            startCountDown();
            ToastUtil.showToast(this,R.string.register_verify_code_alert);
        }else{
            ToastUtil.showMessage(this,msg);
        }
    }



    /**
     * 是否属于特殊的号码
     */
    public boolean isSpecialPrefix(String prefix) {
        // A null prefix matches no entry and returns false.
        for (String value : prefixList) {
            if (value.equals(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void startCountDown(){
        // A single timer of 120000 ms, ticking every 1000 ms, is created on first use and
        // restarted on later sends.
        if(countDownTimer == null){
            countDownTimer = new SmsCountDownTimer(120000 , 1000 , getCodeButton , this);
        }
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of any of the three watched fields.
        updateNextButton();
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    /**
     * 更新按钮状态
     */
    private void updateNextButton() {
        // Next stays disabled while the code, password or confirmation field is empty.
        if (EditTextUtil.isEmpty(confirmPasswordEdit) || EditTextUtil.isEmpty(passwordEdit) || EditTextUtil.isEmpty(verifyCodeEdit)) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on the confirmation field: when it gains focus and the new password is
        // non-empty but fails the format check, a dialog explains the required format.
        String password = TextUtil.getTrimmedText(passwordEdit);
        if (hasFocus && !TextUtils.isEmpty(password) && !CurrencyUtil.isPasswordFormatValid(TextUtil.getTrimmedText(passwordEdit))) {
            CustomDialog.createDialog(this, getString(R.string.pwd_format_error), getString(R.string.pwd_format_error_des), getString(R.string.close), null, null, null, true).show();
        }

    }

}
