/*
 * Extends the second reset screen so that its views are bound, its intent extras are copied into
 * fields, and its background and UI-thread methods run on the right threads. onCreate registers
 * with a swapped-in notifier, reads the extras through validateInput, runs the parent onCreate and
 * then sets the layout. The setContentView overrides here call the parent first and then fire the
 * notifier, which leads to onViewChanged binding the views and calling initViews. sendVerifyCode
 * and resetPassword queue tasks on BackgroundExecutor, while the two result methods post runnables
 * to a main-looper Handler.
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
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityUserResetPassword2_
    extends ActivityUserResetPassword2
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys that validateInput reads from the intent bundle; the launching intent must use these
     * same strings for phoneNumber and countryNumber to be set.
     */
    public final static String M_PHONE_NUMBER_EXTRA = "mPhoneNumber";
    public final static String M_COUNTRY_NUMBER_EXTRA = "mCountryNumber";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that moves result callbacks from worker threads onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and the parent onCreate run, listener registration goes to this activity's
        // notifier. The old notifier is back in place before setContentView fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through this class's override, so the parent's version runs its showLayout first
        // and then the notifier fires.
        setContentView(R.layout.activity_user_reset_password2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is a private method of this class, separate from the parent's private
        // validateInput; it only reads the extras.
        validateInput();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the views are in place when onViewChanged looks
        // them up.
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
        // Calls onBackPressed only below SDK level 5, only for the back key and only on its first,
        // non-repeated event. The parent handler runs in every case.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The resend control is looked up under the bt_get_verify id. Any id missing from the
        // layout leaves a null field.
        tvGetVerify = ((TextView) hasViews.findViewById(R.id.bt_get_verify));
        etVerifyCode = ((EditText) hasViews.findViewById(R.id.et_verify_code));
        etPassword = ((EditText) hasViews.findViewById(R.id.et_password));
        etVerifyPassword = ((EditText) hasViews.findViewById(R.id.et_verify_password));
        // The confirm button is kept only in a local variable, since only its listener is needed.
        View view_bt_fulfill = hasViews.findViewById(R.id.bt_fulfill);
        if (view_bt_fulfill!= null) {
            view_bt_fulfill.setOnClickListener(new ResetPassword2ViewClickListener(this));
        }
        if (tvGetVerify!= null) {
            tvGetVerify.setOnClickListener(new ResetPassword2ButtonClickListener(this));
        }
        // Runs after the fields are bound. initViews uses etPassword and etVerifyPassword without
        // null checks, so the layout must contain both ids.
        initViews();
    }

    private void validateInput() {
        // If there is no bundle or a key is absent, the field keeps its value. A key that is
        // present overwrites the field, even with null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_PHONE_NUMBER_EXTRA)) {
                phoneNumber = (extras_.getString(M_PHONE_NUMBER_EXTRA));
            }
            if (extras_.containsKey(M_COUNTRY_NUMBER_EXTRA)) {
                countryNumber = (extras_.getString(M_COUNTRY_NUMBER_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps phoneNumber and countryNumber in step with an intent set later.
        validateInput();
    }

    @Override
    public void onResetResult(boolean success, UserApi userResult) {
        // Can be called from the worker thread that runs the reset; the parent's handling runs
        // afterwards on the main thread.
        handler .post(new ResetPassword2ResponseRunnable(this, success, userResult));
    }

    @Override
    public void onSendVerifyResult(boolean success, UserApi userResult) {
        handler .post(new ResetPassword2ResultRunnable(this, success, userResult));
    }

    @Override
    public void sendVerifyCode() {
        // Returns immediately; the parent's sendVerifyCode body, including its UserApi call, runs
        // on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new ResetPassword2BackgroundTask(this, "", 0, ""));
    }

    @Override
    public void resetPassword() {
        BackgroundExecutor.execute(new ResetPassword2LoadTask(this, "", 0, ""));
    }

    // The posted task classes call these: each runs the parent method, so a task never
    // re-enters the override that posted it.
    static void callSuperSendVerifyCode(ActivityUserResetPassword2_ activity) {
        activity.superSendVerifyCode();
    }

    static void callSuperResetPassword(ActivityUserResetPassword2_ activity) {
        activity.superResetPassword();
    }

    static void callSuperOnResetResult(ActivityUserResetPassword2_ activity, boolean success, UserApi api) {
        activity.superOnResetResult(success, api);
    }

    static void callSuperOnSendVerifyResult(ActivityUserResetPassword2_ activity, boolean success, UserApi api) {
        activity.superOnSendVerifyResult(success, api);
    }

    /**
     * Bridges from the static helpers to the parent methods, because super cannot be used in a
     * static context.
     */
    private void superSendVerifyCode() {
        super.sendVerifyCode();
    }

    private void superResetPassword() {
        super.resetPassword();
    }

    private void superOnResetResult(boolean success, UserApi api) {
        super.onResetResult(success, api);
    }

    private void superOnSendVerifyResult(boolean success, UserApi api) {
        super.onSendVerifyResult(success, api);
    }

    /**
     * Builds an intent for this activity. startForResult tries the support fragment first, then
     * the platform fragment, and then the builder's context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityUserResetPassword2_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityUserResetPassword2_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                        fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }

}
