/*
 * Second password-reset screen: the user enters a verification code and a new password twice, and
 * can ask for the code again. When the views are ready, it adds character filters to both password
 * fields and starts a 120-second countdown. The code request and the reset call run in background
 * methods, which pass their result to UI-thread methods that dismiss the progress dialog and show
 * a toast. A successful reset clears stored user data and the current user, hides the keyboard and
 * closes the screen.
 */
package com.lanberio.home.activity.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.CharFilter.CharFilterWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_reset_password2)
public class ActivityUserResetPassword2 extends BaseActivity
{
    /**
     * validateInput sets this on the UI thread and resetPassword reads it on a worker thread, so
     * validateInput must run before each reset call.
     */
    private String verifyCode;

    private String newPassword;

    @ViewById
    TextView tvGetVerify;

    /**
     * Filled from the intent extras before the views are set up, and passed unchanged to both API
     * calls.
     */
    @Extra
    String phoneNumber;

    // 国家编码
    @Extra
    String countryNumber;

    @ViewById
    EditText etVerifyCode, etPassword, etVerifyPassword;

    /**
     * Fetched in initViews and used after a successful reset to hide the keyboard; it is null
     * until initViews has run.
     */
    private InputMethodManager inputMethodManager;

    CountDownTimer countDownTimer = null;// 发送验证码的计时器

    @AfterViews
    public void initViews()
    {
        setTitleText(getString(R.string.reset_pwd));
        etPassword.addTextChangedListener(new CharFilterWatcher(etPassword));
        etVerifyPassword.addTextChangedListener(new CharFilterWatcher(etVerifyPassword));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The countdown starts as soon as the views are ready, before any code has been requested
        // from this screen.
        startCountdown();
    }
    @Override
    public void setContentView(int layoutResId) {
        // The layout goes through the base class's showLayout rather than being set directly; the
        // second argument is passed unchanged.
        super.showLayout(layoutResId, 3);
    }
    @Click
    void onRetrieveClick(View view)
    {
        // TimeUtil.isFastClick filters out rapid repeat taps; only a tap it lets through sends a
        // code.
        if (!TimeUtil.isFastClick(view))
        {
            showProgressDialog();
            sendVerifyCode();
            startCountdown();
        }
    }

    public void startCountdown()
    {
        // 120 * 1000 gives a total of 120000 ms with a tick every 1000 ms, so the timer ticks 120
        // times. Each accepted tap stores a new timer in countDownTimer.
        countDownTimer = new ResendCodeCountDownTimer(this, 120 * 1000, 1000);
        if (countDownTimer != null)
        {
            countDownTimer.start();
        }
    }

    @Background
    public void sendVerifyCode()
    {
        UserApi api = new UserApi();
        boolean success = api.sendVeriCode(phoneNumber, 0, countryNumber, 0);
        // The result goes straight to onSendVerifyResult, which is marked to run on the UI thread.
        onSendVerifyResult(success, api);
    }

    @UiThread
    public void onSendVerifyResult(boolean success, UserApi api)
    {
        dismissProgressDialog();
        if (success)
        {
            // On success, the phone number is inserted into the message string.
            ToastUtil.showToast(this, getString(R.string.sendcode_2_x, phoneNumber));
        }
        else
        {
            ToastUtil.showToast(this, R.string.send_verify_code_failed);
        }
    }

    @Click
    void onConfirmClick(View view)
    {
        if (!TimeUtil.isFastClick(view))
        {
            // The network is checked first, so when there is no network the fields are not
            // validated at all.
            if (!NetworkUtil.isNetworkAvailable())
            {
                ToastUtil.showToast(this, R.string.no_network);
            }
            else
            {
                if (validateInput())
                {
                    showProgressDialog();
                    resetPassword();
                }
            }
        }
    }

    private boolean validateInput()
    {
        // Checks run in order: the code is present after trimming, the password is present, the
        // password format is valid, and the password matches the confirm field. The first failure
        // shows its toast and leads to the final return false.
        verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode))
        {
            ToastUtil.showToast(this, R.string.register_verify_not_null);
        }
        else
        {
            newPassword = etPassword.getText().toString();
            if (TextUtils.isEmpty(newPassword))
            {
                ToastUtil.showToast(this, R.string.register_password_not_null);
            }
            else
            {
                if (CurrencyUtil.isInvalidPassword(newPassword))
                {
                    // An invalid password shows the password-format error string.
                    ToastUtil.showToast(this, getResources().getString(R.string.pwd_format_error));
                }
                else
                {
                    if (!newPassword.equals(etVerifyPassword.getText().toString().trim()))
                    {
                        ToastUtil.showToast(this, R.string.register_password_not_the_same);
                    }
                    else
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Background
    public void resetPassword()
    {
        UserApi api = new UserApi();
        // Uses the verifyCode and newPassword stored by the most recent validateInput call.
        boolean success = api.resetPassword(phoneNumber, newPassword, verifyCode, countryNumber);
        onResetResult(success, api);
    }

    @UiThread
    public void onResetResult(boolean success, UserApi api)
    {
        dismissProgressDialog();
        if (success)
        {
            // Clears the stored user data and sets the in-memory current user to null, so no user
            // stays logged in after the reset.
            CurrencyUtil.clearUserData(this); AppConfig.currentUser = null;
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            ToastUtil.showToast(this, R.string.reset_password_success);
            finish();
        }
        else
        {
            // On failure, the message comes from the same UserApi instance that made the call.
            ToastUtil.showToast(this, api.getErrorMessage());
        }
    }

}
