/*
 * Runs the login screen, which has three routes: phone number plus SMS code, account plus
 * password, and WeChat authorization. Each click handler validates the input on the UI thread and
 * then calls a @Background method for the network call. That method hands its result to a
 * @UiThread method, which updates the UI or navigates. Password and token logins both end in
 * handleLoginResult, which saves credentials, broadcasts the login and closes the screen. Shared
 * state across these steps includes countryCode (kept zero-padded, e.g. "0086"), the
 * loginInProgress guard and the failedAttempts counter.
 */
package com.lanberio.home.activity.user;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.activity.view.LoginHelpView;
import com.lanberio.home.activity.view.TabCursor;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.state.AccountManager;
import com.lanberio.home.util.CharFilter;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.PreferenceUtil;
import com.lanberio.home.util.SmsCountDownTimer;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_login)
public class ActivityUserLogin extends BaseActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener {
    public final static String TAG = "ActivityUserLogin";
    public final static int REQ_CODE_FILL_USERINFO = 0x101;
    public final static int REQ_CODE_WEICHAT_LOGIN = 0x102;
    @Extra Class<?> jumpClass;
    @Extra boolean returnToHome = true;
    @ViewById EditText accountInput, passwordInput, phoneInput2, verifyCodeInput;
    @ViewById LinearLayout pwLoginLayout, smsLoginLayout, accountClearLayout, passwordClearLayout, rootLayout;
    @ViewById RadioButton smsLoginRadio, pwLoginRadio;
    @ViewById RadioGroup loginTypeGroup;
    @ViewById ImageView phoneClearIcon, accountClearIcon;
    @ViewById TabCursor tabCursor;
    @ViewById Button verifyCodeButton, smsLoginButton, pwLoginButton;
    @ViewById TextView countryCodeText, countryCodeHint, registerText, changePasswordText;
    /**
     * True means a password login may start. onPasswordLoginClicked sets it false before the
     * request, and handleLoginResult sets it back to true on every outcome, which blocks double
     * submission.
     */
    private boolean loginInProgress = true;
    private String phoneInput, verifyCode;
    private LoginHelpView loginHelpView;
    private SmsCountDownTimer countDownTimer;
    private String[] phonePrefixes;
    /**
     * Stored zero-padded, as sent to the server and saved in preferences. Leading zeros are
     * stripped only for display, so "0086" is shown as "+86".
     */
    String countryCode = "0086";
    /**
     * Shared by sendVerifyCode and onVerifyCodeSent so the error message read on the UI thread
     * comes from the same request; the login methods create their own UserApi instead.
     */
    private UserApi api = new UserApi();
    /**
     * Counts failed password logins; it is reset when the account text changes and when the screen
     * is destroyed.
     */
    private int failedAttempts = 0;
    UMSocialService socialService;
    private SocializeListeners.UMAuthListener authListener = new ThirdPartyAuthListener(this);
    SocializeListeners.UMDataListener dataListener = new ThirdPartyUserInfoListener(this);

    @Override public void setContentView(int viewId) {
        // Content goes through the base class's showLayout instead of the framework's
        // setContentView.
        super.showLayout(viewId, 2);
    }

    @AfterViews void initViews() {
        CurrencyUtil.init(this);
        phonePrefixes = getResources().getStringArray(R.array.special_phonePrefixNum_list);
        // Restores the values saved by handleLoginResult after the last successful password login;
        // the country defaults to "0086" when none was saved.
        String accountNumber = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "loginNumber", null);
        String phoneNumber = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "loginPhone", null);
        String pwd = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "loginPassword", null);
        String countryNumber = PreferenceUtil.getDecodedString(OneHomeApplication.getAppContext(), "countryNumber", "0086");
        if (accountNumber != null) {
            accountInput.setText(accountNumber);
            Editable etext = accountInput.getText();
            // Places the cursor after the restored text so typing continues at the end.
            Selection.setSelection(etext, etext.length());
            accountInput.addTextChangedListener(this);
        }
        if (phoneNumber != null) {
            phoneInput2.setText(phoneNumber);
            Editable etext = phoneInput2.getText();
            Selection.setSelection(etext, etext.length());
            phoneInput2.addTextChangedListener(this);
        }
        if (pwd != null) {
            passwordInput.setText(pwd);
        }
        if (!TextUtils.isEmpty(countryNumber)) {
            countryCode = countryNumber;
            // Only the display loses its leading zeros; countryCode keeps the padded value, so
            // "0086" becomes "+86" on screen while "0086" is sent.
            countryNumber = countryNumber.replaceFirst("^0*", "");
            countryCodeText.setText("+" + countryNumber);
        }
        // Filters the characters allowed in the password as they are typed.
        passwordInput.addTextChangedListener(new CharFilter.CharFilterWatcher(passwordInput));
        verifyCodeInput.addTextChangedListener(this);
        accountInput.setOnFocusChangeListener(createInputFocusListener());
        phoneInput2.setOnFocusChangeListener(createInputFocusListener());
        passwordInput.setOnFocusChangeListener(createPasswordFocusListener());
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        // Registered last, once the tab cursor and both layouts are bound.
        loginTypeGroup.setOnCheckedChangeListener(this);
    }

    void showLoginHelp(boolean show) {
        // The help view is created lazily and only when it must be shown; a hide request before it
        // exists does nothing.
        if (loginHelpView == null) {
            if (!show) {
                return;
            } else {
                loginHelpView = new LoginHelpView(this);
                loginHelpView.setHintText(R.string.login_help);
            }
        }
        if (show) {
            loginHelpView.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else {
            loginHelpView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup if it is still showing so it does not outlive the activity.
        if (loginHelpView != null && loginHelpView.isShowing()) {
            loginHelpView.dismiss();
        }
        this.failedAttempts = 0;
        super.onDestroy();
    }

    protected View.OnFocusChangeListener createInputFocusListener() {
        return new LoginFieldFocusListener(this);
    }

    protected View.OnFocusChangeListener createPasswordFocusListener() {
        return new LoginNumberFocusListener(this);
    }

    @AfterTextChange(R.id.account_input) void onAccountTextChanged() {
        String accountValue = accountInput.getText().toString();
        if (TextUtils.isEmpty(accountValue)) {
            accountClearLayout.setVisibility(View.GONE);
        } else {
            accountClearLayout.setVisibility(View.VISIBLE);
        }
        updateButtonStates(false);
        // A new account value starts the failure count again, so the find-password dialog reflects
        // failures for the current account only.
        this.failedAttempts = 0;
    }

    @AfterTextChange(R.id.verify_code_input) void onVerifyCodeChanged() {
        // The true flag selects the SMS button, since this field belongs to the SMS route.
        updateButtonStates(true);
    }

    @AfterTextChange(R.id.phone_input2) void onPhoneTextChanged() {
        String phoneNumber = phoneInput2.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneClearIcon.setVisibility(View.GONE);
        } else {
            phoneClearIcon.setVisibility(View.VISIBLE);
        }
        updateButtonStates(true);
    }

    @AfterTextChange(R.id.password_input) void onPasswordTextChanged() {
        String pwdValue = passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwdValue)) {
            passwordClearLayout.setVisibility(View.GONE);
        } else {
            passwordClearLayout.setVisibility(View.VISIBLE);
        }
        updateButtonStates(false);
    }

    /**
     * 清除账号
     */
    @Click void clearAccount() {
        accountInput.setText("");
        passwordInput.setText("");
    }

    /**
     * 清除手机号
     */
    @Click void clearPhone() {
        phoneInput2.setText("");
    }

    /**
     * 清除密码
     */
    @Click void clearPassword() {
        passwordInput.setText("");
    }

    @Click void onCloseClicked(View view) {
        finish();
    }

    @Click void onSendCodeClicked(View view) {
        // Repeated quick taps are ignored.
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        phoneInput = phoneInput2.getText().toString();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
            return;
        } else if ("0086".equals(countryCode) && phoneInput.length() != 11) {
            ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            return;
        }
        sendVerifyCode();
    }

    @Background public void sendVerifyCode() {
        // Runs off the UI thread; onVerifyCodeSent is marked @UiThread, so its toasts are posted
        // back to the main thread.
        showLoadingAsync();
        String phoneNumber = phoneInput2.getText().toString();
        boolean success = api.requestVeriCode(phoneNumber, 2, countryCode);
        if (!success) {
            // retry without leading zeros for country codes that need it
            if (phoneNumber.startsWith("0") && isSpecialPrefix(countryCode)) {
                phoneNumber = phoneNumber.replaceAll("^0*", "");
                success = api.requestVeriCode(phoneNumber, 2, countryCode);
            }
        }
        onVerifyCodeSent(success);
        hideLoading();
    }

    @UiThread public void onVerifyCodeSent(boolean success) {
        if (success) {
            startCountDown();
            ToastUtil.showToast(this, R.string.register_verify_code_alert);
        } else {
            ToastUtil.showLongToast(this, api.getErrorMessage());
        }
    }

    /**
     * 短信验证码倒计时提示
     */
    private void startCountDown() {
        // The timer is built once and reused, so repeated sends restart the same 120-second
        // countdown, which ticks every 1000 ms on verifyCodeButton.
        if (countDownTimer == null) {
            countDownTimer = new SmsCountDownTimer(120000, 1000, verifyCodeButton, this);
        }
        countDownTimer.start();
    }

    public boolean isSpecialPrefix(String prefixNum) {
        boolean isSpecial = false;
        // Linear scan for an exact match, so the form must match the array entries: "0086" does
        // not match "86".
        for (String prefix : phonePrefixes) {
            if (prefix.equals(prefixNum)) {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;
    }

    @Click void onLoginClicked(View view) {
        if (TimeUtil.isFastClick(view)) {
            return;
        }
        // validateSmsInput must run first because it fills the verifyCode field that performLogin
        // sends.
        if (!validateSmsInput()) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            showLoading();
            performLogin();
        } else {
            ToastUtil.showToast(this, R.string.no_network);
            return;
        }
    }

    @Background void performLogin() {
        UserApi api = new UserApi();
        String phoneNum = phoneInput2.getText().toString();
        // Uses a local UserApi so this result and its error message do not mix with a
        // verification-code request made through the field.
        boolean success = api.login(phoneNum, countryCode, verifyCode, 0);
        onLoginResult(success, api);
    }

    @UiThread void onLoginResult(boolean success, UserApi api) {
        if (success) {
            // A user whose profile is complete finishes login here. Otherwise the profile screen
            // opens, receiving the same navigation extras plus the phone number, and this screen
            // stays open underneath.
            if (AppConfig.currentUser.headNicknameInfo) {
                handleLoginResult(true, api, false);
            } else {
                Intent intent = new Intent(this, ActivityPerfectInformation.class);
                intent.putExtra("tohome", returnToHome);
                intent.putExtra("jumpClass", jumpClass);
                String phone = phoneInput2.getText().toString();
                intent.putExtra("phoneNum", phone);
                hideLoading();
                startActivity(intent);
            }
        } else {
            hideLoading();
            ToastUtil.showLongToast(this, api.getErrorMessage());
        }
    }

    @Click void onPasswordLoginClicked() {
        String accountValue = accountInput.getText().toString();
        if (TextUtils.isEmpty(accountValue)) {
            ToastUtil.showToast(this, R.string.login_phone_num_not_null);
            return;
        } else if ("0086".equals(countryCode) && accountValue.length() != 11) {
            ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            return;
        }
        String pwdValue = passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwdValue)) {
            ToastUtil.showToast(this, R.string.login_password_not_null);
            return;
        }
        // Drops the click while a previous password login is still pending.
        if (!loginInProgress) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            loginInProgress = false;
            showLoading();
            // A null openid selects the password branch of loginWithToken.
            loginWithToken(null, null);
        } else {
            ToastUtil.showToast(this, R.string.no_network);
            return;
        }
    }

    @Click void onForgotPasswordClicked() {
        Intent intent = new Intent(this, ActivityUserChangePassword_.class);
        String phone = accountInput.getText().toString().trim();
        // These keys are the ones ActivityUserChangePassword_ reads, so the change-password screen
        // opens pre-filled with the typed account and the current country code.
        intent.putExtra("mobiles", phone);
        intent.putExtra("countryCode", countryCode);
        startActivity(intent);
    }

    @Click void onRegisterClicked() {
        Intent intent = new Intent(this, ActivityRegister.class);
        intent.putExtra("prefixPhoneNum", countryCode);
        startActivity(intent);
    }

    /**
     * 验证输入文本框的值
     */
    boolean validateSmsInput() {
        // Stores the trimmed phone and code in fields as a side effect, then returns false after
        // showing a toast at the first failing check.
        phoneInput = phoneInput2.getText().toString().trim();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
            return false;
        } else if ("0086".equals(countryCode) && phoneInput.length() != 11) {
            ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            return false;
        }
        verifyCode = verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, R.string.register_verify_not_null);
            return false;
        }
        return true;
    }

    /**
     * The task id allows these requests to be cancelled as a group through the library's
     * BackgroundExecutor. A null openid logs in with the account, password and countryCode fields;
     * any other value logs in with openid and unionid. The fromToken flag passed on is simply
     * openid != null.
     */
    @Background(id = "cancellable_task") public void loginWithToken(final String openid, String unionid) {
        UserApi api = new UserApi();
        boolean loginSuccess;
        if (openid == null) {
            String mobile = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            loginSuccess = api.loginWithPassword(mobile, password, countryCode, 0);
        } else {
            loginSuccess = api.loginWithOpenId(openid, 1, unionid);
        }
        handleLoginResult(loginSuccess, api, openid != null);
    }

    @OnActivityResult(REQ_CODE_FILL_USERINFO) void onFillUserInfoResult(int result) {
        // Passes the profile screen's success on to this screen's caller and closes.
        if (result == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @UiThread public void handleLoginResult(boolean loginSuccess, UserApi api, boolean fromToken) {
        // Cleared first, so both success and failure allow another password login.
        loginInProgress = true;
        if (loginSuccess) {
            // Other screens listening for this action learn of the login before this one finishes.
            Intent loginIntent = new Intent("com.lanberio.home.LoginBroadcastReceiver.login");
            LocalBroadcastManager.getInstance(this).sendBroadcast(loginIntent);
            AccountManager.getInstance().clearStates();
            // A token login saves no credentials. A password login saves account, password and
            // country code, which initViews restores next time.
            if (fromToken) {
                AppConfig.currentTab = 1;
            } else {
                PreferenceUtil.putString("loginNumber", accountInput.getText().toString());
                PreferenceUtil.putString("loginPassword", passwordInput.getText().toString());
                PreferenceUtil.putString("countryNumber", countryCode);
                AppConfig.currentTab = 0;
            }
            // Home opens only when no target class was given and returnToHome is true, its
            // default; otherwise the caller handles the RESULT_OK.
            if (jumpClass == null && returnToHome) {
                startActivity(new Intent(this, ActivityHome_.class));
            }
            setResult(RESULT_OK);
            ToastUtil.showToast(this, R.string.login_success);
            hideLoading();
            finish();
        } else {
            hideLoading();
            ToastUtil.showCustomToast(this, api.getErrorText());
            // Token logins never add to the count. Since the check is > 3, the find-password
            // dialog first appears on the fourth failure and again on each failure after that.
            if (!fromToken) { // 快速登陆不算登陆失败
                this.failedAttempts++;
                if (this.failedAttempts > 3) {
                    CustomDialog dialog = CustomDialog
                            .createDialog(this, null, getString(R.string.pwd_error), getString(R.string.find_pwd),
                                    new LoginChangePasswordDialogListener(this), getString(R.string.Cancel), null, true);
                    dialog.show();
                }
            }
        }
    }

    @Click void onSelectCountryClicked(View view) {
        if (!TimeUtil.isFastClick(view)) {
            Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
        }
    }

    @Click void onCountryCodeClicked(View view) {
        onSelectCountryClicked(view);
    }

    @Click void onWeChatLoginClicked(View view) {
        if (!TimeUtil.isFastClick(view)) {
            SHARE_MEDIA wxMedia = SHARE_MEDIA.WEIXIN;
            // The loading view stays until a later callback hides it.
            showLoading();
            socialService.doOauthVerify(this, wxMedia, authListener);
        }
    }

    @Override protected void onActivityResult(int requset, int response, Intent data) {
        super.onActivityResult(requset, response, data);
        // Only a successful return from the country picker is handled.
        if (response == RESULT_OK && requset == 100) {
            String country = data.getStringExtra("country_number");
            this.countryCode = country;
            // The help popup is shown or hidden to match the picker's flag; a missing flag counts
            // as false.
            if (data.getBooleanExtra("showHelpHint", false)) {
                showLoginHelp(true);
            } else {
                showLoginHelp(false);
            }
            // The display is updated only when a non-empty code came back; both labels show it
            // without leading zeros.
            if (!TextUtils.isEmpty(this.countryCode)) {
                country = country.replaceFirst("^0*", "");
                countryCodeText.setText("+" + country);
                countryCodeHint.setText("+" + country);
            }
        }
    }

    @Override public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

    @Override public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

    @Override public void afterTextChanged(Editable arg0) {}

    @Background void performThirdPartyLogin(final String openid, final String nickname, final int sex, final String headimgurl,
            String unionid) {
        UserApi api = new UserApi();
        // Asks the server whether this WeChat identity is already linked to an account.
        int status = api.getOpenIdBindStatus(openid, headimgurl, nickname, unionid);
        onThirdPartyLoginResult(status, api, openid, nickname, sex, headimgurl, unionid);
    }

    @UiThread void onThirdPartyLoginResult(int status, UserApi api, String openId, String nickname, int sex, String headImage,
            String unionId) {
        // Status 1 means linked, so login continues with the openid. Status 0 means unlinked, so
        // the bind-phone screen opens with the profile and navigation extras. Status -1 shows the
        // server's error. Any other value does nothing, and the loading view stays up.
        switch (status) {
        case 1:
            loginWithToken(openId, unionId);
            break;
        case 0:
            hideLoading();
            Intent intent = new Intent(this, ActivityBindPhone.class);
            intent.putExtra("openid", openId);
            intent.putExtra("unionid", unionId);
            intent.putExtra("nickname", nickname);
            intent.putExtra("sex", sex);
            intent.putExtra("headimgurl", headImage);
            intent.putExtra("tohome", returnToHome);
            intent.putExtra("jumpClass", jumpClass);
            startActivity(intent);
            break;
        case -1:
            ToastUtil.showLongToast(this, api.getErrorMessage());
            hideLoading();
            break;
        default:
            break;
        }
    }

    @OnActivityResult(REQ_CODE_WEICHAT_LOGIN) void onWeChatLoginResult(int result) {
        if (result == RESULT_OK) {
            // The api passed is null, which is reached only on this success path; fromToken true
            // skips saving credentials and the failure counter.
            handleLoginResult(true, null, true);
        }
    }

    @Override public void onCheckedChanged(RadioGroup group, @IdRes int rbId) {
        float currentX = tabCursor.getX();
        float x = 0.0f;
        int delay = 300;
        switch (rbId) {
        case R.id.rb_sms_login:
            smsLoginLayout.setVisibility(View.VISIBLE);
            pwLoginLayout.setVisibility(View.GONE);
            // Switching to SMS animates the cursor from its current offset back to 0.
            ObjectAnimator.ofFloat(tabCursor, "TranslationX", currentX, x).setDuration(delay).start();
            break;
        case R.id.rb_pw_login:
            smsLoginLayout.setVisibility(View.GONE);
            pwLoginLayout.setVisibility(View.VISIBLE);
            // The password tab lies at half the cursor's width, computed with integer division, so
            // a width of 401 gives an offset of 200.
            x = tabCursor.getWidth() / 2;
            ObjectAnimator.ofFloat(tabCursor, "TranslationX", 0.0f, x).setDuration(delay).start();
            break;
        }
    }

    private void updateButtonStates(boolean isPhoneLogin) {
        // The flag picks which route's button to update; a button is enabled only when both of its
        // fields are non-empty.
        if (isPhoneLogin) {
            if (EditTextUtil.isEmpty(phoneInput2) || EditTextUtil.isEmpty(verifyCodeInput)) {
                smsLoginButton.setEnabled(false);
            } else {
                smsLoginButton.setEnabled(true);
            }
        } else {
            if (EditTextUtil.isEmpty(accountInput) || EditTextUtil.isEmpty(passwordInput)) {
                pwLoginButton.setEnabled(false);
            } else {
                pwLoginButton.setEnabled(true);
            }
        }
    }
}
