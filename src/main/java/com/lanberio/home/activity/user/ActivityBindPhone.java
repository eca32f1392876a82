/*
 * Binds a phone number to an account reached through third-party login. The intent supplies the
 * third-party identity (openid, unionid, nickname, head image URL and sex) and where to go
 * afterwards, and the screen shows the avatar and nickname while the user enters a phone number
 * and an SMS code. Requesting a code and confirming the binding each hand this activity to a
 * background task through CurrencyUtil. A BindPhoneResultHandler bound to this activity is kept in
 * handler. The package-visible fields hold the shared state, and phoneNumber and verifyCode are
 * refreshed from the inputs before each task is queued.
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
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.share.ActivityShareSelectCountry_;
import com.lanberio.home.activity.view.LoginHelpView;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.EditTextUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.SmsCountDownTimer;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.ToastUtil;

/**
 * Description:第三方登录，绑定手机号
 */

public class ActivityBindPhone extends BaseActivity implements TextWatcher, View.OnClickListener {

    private Button verifyCodeButton;
    private EditText phoneEdit;
    private EditText verifyEdit;
    private Button loginButton;
    boolean toHome;
    Class<?> jumpClass;
    Handler handler = new BindPhoneResultHandler(this);
    private TextView countrySelectView;
    /**
     * Dialing prefix with its leading zeros kept. It starts as 0086 and is replaced by the country
     * picker's result. Only this exact value turns on the 11-character rule in
     * checkPhoneAndSendCode.
     */
    String countryCode = "0086";
    /**
     * Loaded in initViews from R.array.special_phonePrefixNum_list. isSpecialPrefix loops over it,
     * so it cannot be called before initViews has run.
     */
    private String[] phonePrefixNums;
    private SmsCountDownTimer countDownTimer;
    private LoginHelpView loginHelpView;
    String openId;
    String unionId;
    private int sex;
    String nickname;
    String phoneNumber;
    String headImageUrl;
    String verifyCode ;
    private ViewCircularImage headImage;
    private TextView nicknameView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateLayout(R.layout.activity_bindphone, 2);
        Intent intent = getIntent();
        // A missing tohome extra defaults to true, a missing jumpClass leaves null, and a missing
        // sex is read as -1.
        toHome = intent.getBooleanExtra("tohome", true);
        jumpClass = (Class<?>) intent.getSerializableExtra("jumpClass");
        openId = intent.getStringExtra("openid");
        unionId = intent.getStringExtra("unionid");
        nickname = intent.getStringExtra("nickname");
        headImageUrl = intent.getStringExtra("headimgurl");
        sex = intent.getIntExtra("sex",-1);

        initViews();
    }

    private void initViews() {
        phonePrefixNums = getResources().getStringArray(R.array.special_phonePrefixNum_list);

        countrySelectView = (TextView) findViewById(R.id.tv_sms_select_country);
        countrySelectView.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.et_sms_login_number);
        phoneEdit.addTextChangedListener(this);

        verifyEdit = (EditText) findViewById(R.id.et_verify_password);
        verifyEdit.addTextChangedListener(this);

        //用于填充头像
        headImage = (ViewCircularImage) findViewById(R.id.iv_user_head);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);

        loginButton = (Button) findViewById(R.id.bt_sms_login);
        loginButton.setOnClickListener(this);
        loginButton.setText(getString(R.string.dialog_pos));

        verifyCodeButton = (Button) findViewById(R.id.bt_retrieve_verify_code);
        verifyCodeButton.setOnClickListener(this);

        //将该文字隐藏
        TextView des = (TextView) findViewById(R.id.tv_sms_login_des);
        des.setVisibility(View.GONE);

        // Runs after headImage and nicknameView are looked up, because fillUserInfo writes into
        // both.
        fillUserInfo();
    }

    private void fillUserInfo() {
        // Either extra may be absent. Each view is filled only when its value arrived; otherwise
        // the layout's default stays.
        if(headImageUrl != null){
            ImageLoaderUtil.displayImage(headImageUrl,headImage);
        }
        if(nickname != null){
            nicknameView.setText(nickname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_select_country:
                // Each action is skipped when TimeUtil.isFastClick reports a repeated tap on the
                // same view.
                if (!TimeUtil.isFastClick(v)) {
                    Intent intent = new Intent(this, ActivityShareSelectCountry_.class);
                    // Request code 100 is the one onActivityResult matches to read the chosen
                    // country.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.bt_retrieve_verify_code:
                if (!TimeUtil.isFastClick(v)) {
                    checkPhoneAndSendCode();
                }
                break;
            case R.id.bt_sms_login:
                if (!TimeUtil.isFastClick(v)) {
                    // The order is network first, then validateInput (which also stores
                    // phoneNumber and verifyCode), and only then the loading indicator and the
                    // bind task.
                    if (NetworkUtil.isNetworkAvailable()) {
                        if (!validateInput()) {
                            break;
                        }
                        showLoading();
                        bindPhone();
                    } else {
                        ToastUtil.showToast(this, getString(R.string.no_network));
                    }
                }
                break;
        }
    }

    private void checkPhoneAndSendCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        // The trimmed number is stored before any check, so phoneNumber is updated even when a
        // toast then rejects it.
        phoneNumber = phoneNum;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(this, R.string.register_phone_num_not_null);
        } else if ("0086".equals(countryCode)) {
            if (phoneNum.length() != 11) {
                ToastUtil.showToast(this, R.string.phone_num_is_wrong_type);
            } else {
                sendVerifyCode();
            }
        } else {
            sendVerifyCode();
        }
    }

    //发送手机验证码
    public void sendVerifyCode() {
        // Queues PhoneCodeSendTask, handing it this activity, through CurrencyUtil.
        CurrencyUtil.execute(new PhoneCodeSendTask(this));
    }

    //判断手机号是否为特殊号码
    public boolean isSpecialPrefix(String prefixNum) {
        boolean isSpecial = false;
        // Exact, case-sensitive match against each configured prefix. A null argument or an empty
        // list returns false.
        for (String s : phonePrefixNums) {
            if (s.equals(prefixNum)) {
                isSpecial = true;
                break;
            }
        }

        return isSpecial;
    }

    private void bindPhone() {
        CurrencyUtil.execute(new BindPhoneVerifyTask(this));
    }

    private boolean validateInput() {
        boolean validate = false;
        // Both fields are re-read trimmed, and verifyCode is only refreshed when the phone is
        // non-empty. Unlike checkPhoneAndSendCode, no 11-character rule is applied here.
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.register_phone_num_not_null));
        } else {
            verifyCode = verifyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(this, getString(R.string.register_verify_not_null));
            } else {
                validate = true;
            }
        }

        return validate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // With RESULT_OK, the picker's data intent is read directly. country_number
                    // replaces countryCode even when it is empty or missing.
                    countryCode = data.getStringExtra("country_number");
                    // The picker's showHelpHint flag decides whether the help popup is shown under
                    // the login button or dismissed.
                    if (data.getBooleanExtra("showHelpHint", false)) {
                        showLoginHelp(true);
                    } else {
                        showLoginHelp(false);
                    }

                    if (!TextUtils.isEmpty(countryCode)) {
                        // Leading zeros are stripped for display only, so 0086 becomes +86. An
                        // empty code leaves the label unchanged while countryCode keeps the empty
                        // value.
                        String countryNum = countryCode.replaceFirst("^0*", "");
                        countrySelectView.setText("+" + countryNum);
                    }
                }
                break;

            }
        }
    }

    void showLoginHelp(boolean showLoginHelp) {
        // The popup is created lazily and only when it must be shown. A hide request before it
        // exists does nothing.
        if (loginHelpView == null) {
            if (!showLoginHelp)
                return;
            loginHelpView = new LoginHelpView(this);
            loginHelpView.setHintText(R.string.login_help);

        }

        if (showLoginHelp)
            loginHelpView.showAtLocation(loginButton, Gravity.BOTTOM, 0, 0);
        else {
            loginHelpView.dismiss();
        }
    }

    final void startCountDown() {
        if (countDownTimer == null) {
            // 120000 ms in total with 1000 ms ticks gives a 120-second countdown on
            // verifyCodeButton that updates each second. The timer is created once and restarted
            // on later calls.
            countDownTimer = new SmsCountDownTimer(120000L, 1000L, verifyCodeButton, this);
        }
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either field. The confirm button is enabled only while
        // EditTextUtil reports both the phone and code fields non-empty.
        if (!EditTextUtil.isEmpty(phoneEdit) && !EditTextUtil.isEmpty(verifyEdit)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }
}
