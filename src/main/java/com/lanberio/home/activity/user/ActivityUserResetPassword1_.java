/*
 * Extends the first password-reset screen so that its view fields are bound from the layout, its
 * intent extras are copied into fields, and its request and result methods run on the right
 * threads. onCreate registers this object with a notifier, reads the extras, runs the parent
 * onCreate and then sets the layout. Setting the layout fires onViewChanged, which looks up the
 * views and attaches click listeners before calling setupViews. The three request methods hand a
 * task to BackgroundExecutor, and the three result methods post a runnable to a main-looper
 * Handler; those tasks reach the parent's code through the static callSuper helpers.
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
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityUserResetPassword1_
    extends ActivityUserResetPassword1
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys that clearLoginSession reads; the launching intent must use these same strings,
     * or countryCode and phoneNumber stay unset.
     */
    public final static String COUNTRY_CODE_EXTRA = "countryCode";
    public final static String MOBILES_EXTRA = "mobiles";
    /**
     * Notifier owned by this activity; every setContentView overload fires it, so onViewChanged
     * sees the new views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted by the result overrides from worker threads
     * run on the UI thread.
     */
    private Handler handler3 = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap means any listener registered while init_ and the parent onCreate run goes to
        // this activity's notifier. The previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the parent onCreate has already finished when onViewChanged
        // binds the views and calls setupViews.
        setContentView(R.layout.activity_user_reset_password1);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate swapped in, so the later setContentView call
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Despite its name, this only copies the intent extras into fields, and it does so before
        // the parent onCreate runs.
        clearLoginSession();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the view, so findViewById in
        // onViewChanged can find the new children.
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
        // Calls onBackPressed directly only below SDK level 5, and only for the first back event
        // (repeat count 0). The event is passed to the parent in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id. The field is still assigned, but
        // listeners are attached only to views that are not null.
        nextButton = ((Button) hasViews.findViewById(R.id.bt_confirm));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.et_verify_password));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_new_pwd));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_modifier));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_phone_number));
        getCodeButton = ((Button) hasViews.findViewById(R.id.bt_retrieve_verify_code));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_confirm_pwd));
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new ResetPassword1GetCodeClickListener(this));
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new ResetPassword1NextClickListener(this));
        }
        if (titleText!= null) {
            // The title text gets a click listener of its own, in addition to the two buttons.
            titleText.setOnClickListener(new ResetPassword1CallDialogClickListener(this));
        }
        // Runs after every field is assigned and every listener attached, so setupViews can rely
        // on them. It runs again whenever setContentView is called.
        setupViews();
    }

    private void clearLoginSession() {
        // A missing bundle or a missing key leaves the field's current value unchanged. A key that
        // is present overwrites the field, even when its value is null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(COUNTRY_CODE_EXTRA)) {
                countryCode = (extras_.getString(COUNTRY_CODE_EXTRA));
            }
            if (extras_.containsKey(MOBILES_EXTRA)) {
                phoneNumber = (extras_.getString(MOBILES_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so the fields follow the newly set intent.
        clearLoginSession();
    }

    @Override
    public void onVerifyCodeResult(boolean success, String errorMessage) {
        // May be called from a worker thread; the runnable moves the parent's handling onto the
        // main thread.
        handler3 .post(new ResetPassword1ShowRunnable(this, success, errorMessage));
    }

    @Override
    public void onLogoutResult(boolean success, UserApi userResult) {
        handler3 .post(new ResetPassword1ResponseRunnable(this, success, userResult));
    }

    @Override
    public void onResetResult(boolean success, UserApi userResult) {
        handler3 .post(new ResetPassword1ResultRunnable(this, success, userResult));
    }

    @Override
    public void requestVerifyCode() {
        // Returns at once; the parent's request logic then runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new ResetPassword1BackgroundTask(this, "", 0, ""));
    }

    @Override
    public void doResetPassword() {
        BackgroundExecutor.execute(new ResetPassword1LoadTask(this, "", 0, ""));
    }

    @Override
    public void doLogout() {
        BackgroundExecutor.execute(new ResetPassword1SubmitTask(this, "", 0, ""));
    }

    // The posted task classes call these: each runs the parent method, so a task never
    // re-enters the override that posted it.
    static void callSuperRequestVerifyCode(ActivityUserResetPassword1_ activity) {
        activity.superRequestVerifyCode();
    }

    static void callSuperDoResetPassword(ActivityUserResetPassword1_ activity) {
        activity.superDoResetPassword();
    }

    static void callSuperDoLogout(ActivityUserResetPassword1_ activity) {
        activity.superDoLogout();
    }

    static void callSuperOnVerifyCodeResult(ActivityUserResetPassword1_ activity, boolean success, String errorMessage) {
        activity.superOnVerifyCodeResult(success, errorMessage);
    }

    static void callSuperOnLogoutResult(ActivityUserResetPassword1_ activity, boolean success, UserApi api) {
        activity.superOnLogoutResult(success, api);
    }

    static void callSuperOnResetResult(ActivityUserResetPassword1_ activity, boolean success, UserApi api) {
        activity.superOnResetResult(success, api);
    }

    /**
     * Private bridges to the parent methods: a static helper cannot call super, so each callSuper
     * method goes through one of these.
     */
    private void superRequestVerifyCode() {
        super.requestVerifyCode();
    }

    private void superDoResetPassword() {
        super.doResetPassword();
    }

    private void superDoLogout() {
        super.doLogout();
    }

    private void superOnVerifyCodeResult(boolean success, String errorMessage) {
        super.onVerifyCodeResult(success, errorMessage);
    }

    private void superOnLogoutResult(boolean success, UserApi api) {
        super.onLogoutResult(success, api);
    }

    private void superOnResetResult(boolean success, UserApi api) {
        super.onResetResult(success, api);
    }

    /**
     * Builds the launch intent for this activity. startForResult starts it from the support
     * fragment if one is set, then from the platform fragment, and otherwise from the builder's
     * context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityUserResetPassword1_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityUserResetPassword1_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment sends the result to that fragment's onActivityResult rather
            // than to the host activity.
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
