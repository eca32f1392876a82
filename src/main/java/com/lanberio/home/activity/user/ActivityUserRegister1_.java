/*
 * Subclass of ActivityUserRegister1 that binds the registration screen's views, reads launch
 * extras into parent fields, and moves some parent methods onto other threads. onCreate reads the
 * extras before the parent's onCreate. Then setContentView fires onViewChanged, which looks up
 * each view, attaches click listeners and text watchers, and calls init() last. The four result
 * callbacks post tasks to a main-looper Handler, and the four request methods hand tasks to
 * BackgroundExecutor. Private superX wrappers, reachable through static callSuperX methods, run
 * the parent's own implementations without going back through these overrides.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityUserRegister1_ extends ActivityUserRegister1 implements HasViews, OnViewChangedListener{

    /**
     * Extra keys a launcher can put into the Intent; readIntentExtras reads the same literal
     * strings.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String HEADIMGURL_EXTRA = "headimgurl";
    public static final String NICKNAME_EXTRA = "nickname";
    public static final String SEX_EXTRA = "sex";
    public static final String OPENID_EXTRA = "openid";
    /**
     * Collects this activity as a view listener during onCreate and notifies it each time content
     * is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread calls the
     * callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the parent implementations.
    static void callSuperBindAccount(ActivityUserRegister1_ activity) {
        activity.superBindAccount();
    }

    static void callSuperShowCountryCode(ActivityUserRegister1_ activity, String code) {
        activity.superShowCountryCode(code);
    }

    static void callSuperOnVerifyCodeSent(ActivityUserRegister1_ activity, boolean sent) {
        activity.superOnVerifyCodeSent(sent);
    }

    static void callSuperOnBindResult(ActivityUserRegister1_ activity, boolean flag, UserApi userApi) {
        activity.superOnBindResult(flag, userApi);
    }

    static void callSuperOnRegisterResult(ActivityUserRegister1_ activity, boolean success, String message) {
        activity.superOnRegisterResult(success, message);
    }

    static void callSuperSendVerifyCode(ActivityUserRegister1_ activity) {
        activity.superSendVerifyCode();
    }

    static void callSuperRegisterAccount(ActivityUserRegister1_ activity) {
        activity.superRegisterAccount();
    }

    static void callSuperFetchCountryCode(ActivityUserRegister1_ activity) {
        activity.superFetchCountryCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the current notifier so the registration below lands in it; the
        // previous notifier is restored after the parent's onCreate, so an outer notifier is not
        // lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are read before super.onCreate, so registerType and the other extra fields are
        // already set while the parent's onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, and this triggers notifyViewChanged
        // and so onViewChanged; views are bound only after the parent's onCreate has finished.
        setContentView(R.layout.activity_user_register1);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are rebound whichever overload is used.
        viewNotifier.notifyViewChanged( this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged( this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged( this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first, non-repeated back press call onBackPressed;
        // the event still goes to the parent in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, and the null checks below then
        // skip its listener.
        passwordClearLayout = (LinearLayout) hasViews.findViewById(R.id.ll_clear_password);
        verifyClearLayout = (LinearLayout) hasViews.findViewById(R.id.ll_clear_verify);
        verifyCodeEdit = (EditText) hasViews.findViewById(R.id.et_verify_password);
        passwordLayout = (LinearLayout) hasViews.findViewById(R.id.ll_password);
        nextButton = (Button) hasViews.findViewById(R.id.bt_register);
        contentLayout = (LinearLayout) hasViews.findViewById(R.id.ll_phone_num);
        passwordDivider = hasViews.findViewById(R.id.ll_password_bottomline);
        passwordEdit = (EditText) hasViews.findViewById(R.id.et_password);
        anchorLayout = (LinearLayout) hasViews.findViewById(R.id.view_root);
        phoneEdit = (EditText) hasViews.findViewById(R.id.et_phone_number);
        hintText = (TextView) hasViews.findViewById(R.id.has_account_login);
        countryCodeText = (TextView) hasViews.findViewById(R.id.tv_select_country);
        getCodeButton = (Button) hasViews.findViewById(R.id.bt_retrieve_verify_code);
        showPasswordCheckBox = (CheckBox) hasViews.findViewById(R.id.cb_show_password);
        phoneClearLayout = (LinearLayout) hasViews.findViewById(R.id.ll_clear_phone);
        if (passwordClearLayout != null) {
            passwordClearLayout.setOnClickListener(new Register1ClearPasswordClickListener(this));
        }
        if (phoneClearLayout!= null) {
            phoneClearLayout.setOnClickListener(new Register1ClearPhoneClickListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new Register1RegisterClickListener(this));
        }
        if (verifyClearLayout != null) {
            verifyClearLayout.setOnClickListener(new Register1ClearVerifyClickListener(this));
        }
        if (hintText != null) {
            hintText.setOnClickListener(new Register1HasAccountLoginClickListener(this));
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new Register1SendCodeClickListener(this));
        }
        if (countryCodeText != null) {
            countryCodeText.setOnClickListener(new Register1CountryClickListener(this));
        }
        // The three edit ids are looked up again as TextView only to attach watchers for the
        // phone, password and verify-code text.
        TextView textView = (TextView) hasViews.findViewById(R.id.et_phone_number);

        if (textView != null) {
            textView.addTextChangedListener(new Register1PhoneWatcher(this));
        }
        TextView textView2 = (TextView) hasViews.findViewById(R.id.et_password);

        if (textView2 != null) {
            textView2.addTextChangedListener(new Register1PasswordWatcher(this));
        }
        TextView textView3 = (TextView) hasViews.findViewById(R.id.et_verify_password);

        if (textView3 != null) {
            textView3.addTextChangedListener(new Register1VerifyWatcher(this));
        }
        // init runs last, after every field and listener above is in place.
        init();
    }

    private void readIntentExtras() {
        // Only keys that are present overwrite fields, so a missing key keeps the field's current
        // value.
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            // headimgurl goes to extraKey, nickname to extraToken, sex to extraId and openid to
            // extraUid; type and sex are read as ints.
            if (args.containsKey("headimgurl")) {
                extraKey = args.getString("headimgurl");
            }
            if (args.containsKey("nickname")) {
                extraToken = args.getString("nickname");
            }
            if (args.containsKey("type")) {
                registerType = args.getInt("type");
            }
            if (args.containsKey("sex")) {
                extraId = args.getInt("sex");
            }
            if (args.containsKey("openid")) {
                extraUid = args.getString("openid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereading the extras keeps the fields in step with an Intent replaced after creation.
        readIntentExtras();
    }

    @Override
    public void showCountryCode(String code) {
        // Defers the work to the main-looper handler, so the handling runs on the UI thread even
        // when this is called from a background task.
        handler.post(new Register1PhoneTask(this, code) );
    }

    @Override
    public void onBindResult(boolean flag, UserApi userApi) {
        // Same posting pattern: the arguments are captured in the task and used when it runs on
        // the main thread.
        handler.post(new Register1ResultTask(this, flag, userApi) );
    }

    @Override
    public void onRegisterResult(boolean success, String message) {
        handler.post(new Register1StatusTask(this, success, message) );
    }

    @Override
    public void onVerifyCodeSent(boolean sent) {
        handler.post(new Register1FlagTask(this, sent) );
    }

    @Override
    public void bindAccount() {
        // Queued on BackgroundExecutor, so this call returns at once and the work runs off the
        // calling thread.
        BackgroundExecutor.execute(new Register1BackgroundTask(this, "", 0, ""));
    }

    @Override
    public void sendVerifyCode() {
        BackgroundExecutor.execute(new Register1CheckTask(this, "", 0, ""));
    }

    @Override
    public void registerAccount() {
        BackgroundExecutor.execute(new Register1SendTask(this, "", 0, ""));
    }

    @Override
    public void fetchCountryCode() {
        BackgroundExecutor.execute(new Register1CleanupTask(this, "", 0, ""));
    }

    /**
     * Builds an Intent that targets this class; ActivityIntentBuilder supplies the extras and the
     * start methods.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ActivityUserRegister1_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment starts the activity first, then a framework fragment; only when
            // neither is set does the builder start it from its context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

    /**
     * Each superX method calls the parent's version directly, skipping this class's override that
     * would post or queue the call again.
     */
    private void superBindAccount() {
        super.bindAccount();
    }

    private void superShowCountryCode(String code) {
        super.showCountryCode(code);
    }

    private void superOnVerifyCodeSent(boolean sent) {
        super.onVerifyCodeSent(sent);
    }

    private void superOnBindResult(boolean flag, UserApi userApi) {
        super.onBindResult(flag, userApi);
    }

    private void superOnRegisterResult(boolean success, String message) {
        super.onRegisterResult(success, message);
    }

    private void superSendVerifyCode() {
        super.sendVerifyCode();
    }

    private void superRegisterAccount() {
        super.registerAccount();
    }

    private void superFetchCountryCode() {
        super.fetchCountryCode();
    }

}
