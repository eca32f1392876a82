/*
 * Extends the login screen with its view wiring, intent extras and thread routing. Creation reads
 * the jumpClass and toHome extras. Setting the layout then fires the notifier, which finds every
 * view into the parent's fields, attaches click and text-change listeners and finally calls
 * initViews. performLogin, sendVerifyCode, loginWithToken and performThirdPartyLogin run on
 * BackgroundExecutor, and result callbacks are posted to the main-thread handler before reaching
 * the parent logic. IntentBuilder_ starts this screen from a context or a fragment.
 */
package com.lanberio.home.activity.user;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.TabCursor;
import com.lanberio.home.api.UserApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityUserLogin_
        extends ActivityUserLogin
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: init_ registers onViewChanged on it, and each setContentView variant
     * fires it so the view fields are bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread even when called
     * from a background task; posting from the UI thread still defers the call to a later loop
     * turn.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Extra keys read by readExtras_; callers must use these exact strings for the values to reach
     * jumpClass and returnToHome.
     */
    public static final String JUMP_CLASS_EXTRA = "jumpClass";
    public static final String TO_HOME_EXTRA = "toHome";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ lands on it, and
        // keeps the prior one to restore afterwards. init_ runs before super.onCreate, so the
        // extras are already in the parent fields when its onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so only the registration made in init_ is tied to this
        // notifier; setContentView then triggers onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
    }

    /**
     * All three setContentView overloads notify after the layout is attached; without that, the
     * view fields would stay null and no listener would be set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes a first back-key press to onBackPressed only on SDK levels below 5; the key event
        // is still passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on each layout set. Any lookup may yield null if the layout lacks that id, so each
     * listener below is attached only when its view exists, and initViews is called last, after
     * all fields and listeners are in place.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneClearIcon = ((ImageView) hasViews.findViewById(R.id.iv_sms_clear_phone));
        accountInput = ((EditText) hasViews.findViewById(R.id.et_login_number));
        countryCodeHint = ((TextView) hasViews.findViewById(R.id.tv_sms_select_country));
        pwLoginRadio = ((RadioButton) hasViews.findViewById(R.id.rb_pw_login));
        accountClearIcon = ((ImageView) hasViews.findViewById(R.id.iv_bg));
        accountClearLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_clear_phone));
        passwordClearLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_clear_password));
        smsLoginLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_sms_login));
        verifyCodeButton = ((Button) hasViews.findViewById(R.id.bt_retrieve_verify_code));
        registerText = ((TextView) hasViews.findViewById(R.id.tv_des));
        passwordInput = ((EditText) hasViews.findViewById(R.id.et_login_password));
        loginTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_tab));
        smsLoginButton = ((Button) hasViews.findViewById(R.id.bt_sms_login));
        pwLoginLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_pw_login));
        tabCursor = ((TabCursor) hasViews.findViewById(R.id.tc_triangle));
        pwLoginButton = ((Button) hasViews.findViewById(R.id.bt_fulfill));
        phoneInput2 = ((EditText) hasViews.findViewById(R.id.et_sms_login_number));
        changePasswordText = ((TextView) hasViews.findViewById(R.id.tv_des1));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.bottom_layout));
        verifyCodeInput = ((EditText) hasViews.findViewById(R.id.et_verify_password));
        countryCodeText = ((TextView) hasViews.findViewById(R.id.tv_select_country));
        smsLoginRadio = ((RadioButton) hasViews.findViewById(R.id.rb_sms_login));

        {
            // Views that are needed only for their listener are looked up in a local scope rather
            // than stored in fields.
            View view = hasViews.findViewById(R.id.tv_immediately_register);
            if (view != null) {
                view.setOnClickListener(new LoginButtonClickListener(this));
            }
        }
        if (pwLoginButton != null) {
            pwLoginButton.setOnClickListener(new LoginMainClickListener(this));
        }
        if (countryCodeText != null) {
            countryCodeText.setOnClickListener(new LoginHelpClickListener(this));
        }
        if (smsLoginButton != null) {
            smsLoginButton.setOnClickListener(new LoginSettingsClickListener(this));
        }
        if (passwordClearLayout != null) {
            passwordClearLayout.setOnClickListener(new LoginRecoverClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.wechat_login);
            if (view != null) {
                view.setOnClickListener(new LoginSignUpClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_login_close);
            if (view != null) {
                view.setOnClickListener(new LoginAgreementClickListener(this));
            }
        }
        if (accountClearLayout != null) {
            accountClearLayout.setOnClickListener(new LoginClearAccountClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.bt_no_password);
            if (view != null) {
                view.setOnClickListener(new LoginSwitchClickListener(this));
            }
        }
        if (verifyCodeButton != null) {
            verifyCodeButton.setOnClickListener(new LoginViewClickListener(this));
        }
        if (phoneClearIcon != null) {
            phoneClearIcon.setOnClickListener(new LoginActionClickListener(this));
        }
        if (countryCodeHint != null) {
            countryCodeHint.setOnClickListener(new LoginCountryCodeClickListener(this));
        }
        {
            // These text watchers use the same ids already bound to phoneInput2, verifyCodeInput,
            // passwordInput and accountInput, with one watcher per field.
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_sms_login_number));
            if (textView != null) {
                textView.addTextChangedListener(new LoginSmsNumberWatcher(this));
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_verify_password));
            if (textView != null) {
                textView.addTextChangedListener(new LoginVerifyCodeWatcher(this));
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_login_password));
            if (textView != null) {
                textView.addTextChangedListener(new LoginPasswordWatcher(this));
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_login_number));
            if (textView != null) {
                textView.addTextChangedListener(new LoginNumberWatcher(this));
            }
        }
        initViews();
    }

    private void readExtras_() {
        // A launch with no extras leaves jumpClass and returnToHome at their parent defaults, and
        // a key that is absent leaves only that field untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JUMP_CLASS_EXTRA)) {
                jumpClass = ((Class) extras_.getSerializable(JUMP_CLASS_EXTRA));
            }
            if (extras_.containsKey(TO_HOME_EXTRA)) {
                returnToHome = extras_.getBoolean(TO_HOME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replaced intent updates the parent fields; a key missing from
        // the new intent keeps its older value.
        super.setIntent(newIntent);
        readExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 257 goes to onFillUserInfoResult and 258 to onWeChatLoginResult; any other
        // code is handled only by super.
        switch (requestCode) {
            case 257:
                onFillUserInfoResult(resultCode);
                break;
            case 258:
                onWeChatLoginResult(resultCode);
                break;
        }
    }

    @Override
    public void onVerifyCodeSent(final boolean param0) {
        // Each callback takes final copies of its arguments so the posted Runnable can hand them
        // to the parent method on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityUserLogin_.super.onVerifyCodeSent(param0);
            }
        });
    }

    @Override
    public void onLoginResult(final boolean param0 , final UserApi param1) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityUserLogin_.super.onLoginResult(param0, param1);
            }
        });
    }

    @Override
    public void onThirdPartyLoginResult(final int param0 , final UserApi param1 , final String param2 , final String param3 , final int param4 , final String param5 , final String param6) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityUserLogin_.super.onThirdPartyLoginResult(param0, param1, param2, param3, param4, param5, param6);
            }
        });
    }

    @Override
    public void handleLoginResult(final boolean param0 , final UserApi param1 , final boolean param2) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ActivityUserLogin_.super.handleLoginResult(param0, param1, param2);
            }
        });
    }

    @Override
    public void performLogin() {
        // Runs the parent login on a BackgroundExecutor thread and returns at once. Anything
        // thrown is handed to the default uncaught exception handler rather than being lost on the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 , "") {
            @Override
            public void execute() {
                try {
                    ActivityUserLogin_.super.performLogin();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void performThirdPartyLogin(final String token , final String unionId , final int loginType , final String expire , final String nick) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 , "") {
            @Override
            public void execute() {
                try {
                    ActivityUserLogin_.super.performThirdPartyLogin(token, unionId, loginType, expire, nick);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loginWithToken(final String param0 , final String param1) {
        // Unlike the other tasks, this one carries the id cancellable_task, so BackgroundExecutor
        // can cancel it by that id; the others use an empty id. A delay of 0 starts it at once,
        // and an empty serial key means it is not queued behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task" , 0 , "") {
            @Override
            public void execute() {
                try {
                    ActivityUserLogin_.super.loginWithToken(param0, param1);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendVerifyCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 , "") {
            @Override
            public void execute() {
                try {
                    ActivityUserLogin_.super.sendVerifyCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Entry points for the posted task classes: each reaches the parent method directly, so a task
    // never re-enters the override that posted it.
    void permissionsTask() { super.performLogin(); }
    /**
     * Each helper runs only the parent method it wraps, passing the arguments in the order given;
     * none of them posts to another thread itself.
     */
    void clearTokens() { super.sendVerifyCode(); }
    void credentialsTask(String openid, String unionid) { super.loginWithToken(openid, unionid); }
    void submitTask(String openid, String nickname, int sex, String headimgurl, String unionid) { super.performThirdPartyLogin(openid, nickname, sex, headimgurl, unionid); }
    void setLoginState(boolean success) { super.onVerifyCodeSent(success); }
    void onLoginStatus(boolean success, UserApi api, boolean fromToken) { super.handleLoginResult(success, api, fromToken); }
    void onLoginRequest(int status, UserApi api, String openId, String nickname, int sex, String headImage, String unionId) { super.onThirdPartyLoginResult(status, api, openId, nickname, sex, headImage, unionId); }

    /**
     * Builds the launch intent for this screen; the fluent ActivityIntentBuilder base holds the
     * intent that startForResult sends.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityUserLogin_.class);
        }

        /**
         * Starts for a result from the support fragment if one is set, else from the framework
         * fragment, else from the builder's context, so the result returns to whichever of them
         * launched it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }
}
