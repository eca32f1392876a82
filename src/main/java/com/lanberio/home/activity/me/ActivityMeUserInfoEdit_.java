/*
 * Wires ActivityMeUserInfoEdit into the AndroidAnnotations runtime: once a layout is set it binds
 * the view fields by id, attaches the click listeners, then calls setupViews. Methods the parent
 * marks @UiThread are overridden to post a runnable to a main-looper Handler, and its @Background
 * methods are overridden to queue a task on BackgroundExecutor. Those runnables and tasks reach
 * the parent bodies through the static bridges and private super wrappers. IntentBuilder_ launches
 * this subclass, which must be the class started for any of this wiring to take place.
 */
package com.lanberio.home.activity.me;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.bean.BeanState;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityMeUserInfoEdit_
        extends ActivityMeUserInfoEdit
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and is told each time the content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while onCreate runs, so registerViewListener adds
        // this activity to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which inflates through the parent and then fires
        // onViewChanged.
        setContentView(R.layout.activity_me_user_info_edit);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is in place, so onViewChanged can find the views.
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
        // Below SDK 5 the platform does not route the back key to onBackPressed, so a first back
        // press is forwarded here; the parent's handling still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id missing from the layout leaves that field null.
        sexText = (TextView) hasViews.findViewById(R.id.tv_user_sex);
        birthdayText = (TextView) hasViews.findViewById(R.id.tv_user_birthday);
        datePickContainer = (FrameLayout) hasViews.findViewById(R.id.bottomlayout);
        wechatText = (TextView) hasViews.findViewById(R.id.tv_user_weChat_number);
        headImage = (ImageView) hasViews.findViewById(R.id.iv_head_icon);
        introText = (TextView) hasViews.findViewById(R.id.tv_user_intro);
        interestText = (TextView) hasViews.findViewById(R.id.tv_user_interest);
        addressText = (TextView) hasViews.findViewById(R.id.tv_user_address);
        industryText = (TextView) hasViews.findViewById(R.id.tv_user_industry);
        nameText = (TextView) hasViews.findViewById(R.id.tv_user_name);
        emailText = (TextView) hasViews.findViewById(R.id.tv_user_email);
        schoolText = (TextView) hasViews.findViewById(R.id.tv_user_school);
        // Each listener is attached only when its row exists in the layout, and it gets this
        // activity to call back into.
        View view_ll_user_email = hasViews.findViewById(R.id.ll_user_email);
        if (view_ll_user_email != null) {
            view_ll_user_email.setOnClickListener(new UserInfoEmailClickListener(this));
        }
        View view_ll_head_icon = hasViews.findViewById(R.id.ll_head_icon);
        if (view_ll_head_icon != null) {
            view_ll_head_icon.setOnClickListener(new UserInfoEditSaveClick(this));
        }
        View view_edit_user_industry_ll = hasViews.findViewById(R.id.edit_user_industry_ll);
        if (view_edit_user_industry_ll != null) {
            view_edit_user_industry_ll.setOnClickListener(new UserInfoEditCancelClick(this));
        }
        View view_ll_user_weChat_number = hasViews.findViewById(R.id.ll_user_weChat_number);
        if (view_ll_user_weChat_number != null) {
            view_ll_user_weChat_number.setOnClickListener(new UserInfoEditPickClick(this));
        }
        View view_ll_edit_name = hasViews.findViewById(R.id.ll_edit_name);
        if (view_ll_edit_name != null) {
            view_ll_edit_name.setOnClickListener(new UserInfoEditGenderClick(this));
        }
        View view_selected_sex_ll = hasViews.findViewById(R.id.selected_sex_ll);
        if (view_selected_sex_ll != null) {
            view_selected_sex_ll.setOnClickListener(new UserInfoEditBirthClick(this));
        }
        View view_rl_personage_birthday = hasViews.findViewById(R.id.rl_personage_birthday);
        if (view_rl_personage_birthday != null) {
            view_rl_personage_birthday.setOnClickListener(new UserInfoEditAvatarClick(this));
        }
        View view_ll_user_address = hasViews.findViewById(R.id.ll_user_address);
        if (view_ll_user_address != null) {
            view_ll_user_address.setOnClickListener(new UserInfoEditDialogClick(this));
        }
        View view_edit_user_school_ll = hasViews.findViewById(R.id.edit_user_school_ll);
        if (view_edit_user_school_ll != null) {
            view_edit_user_school_ll.setOnClickListener(new UserInfoEditDoneClick(this));
        }
        View view_edit_user_introduce_ll = hasViews.findViewById(R.id.edit_user_introduce_ll);
        if (view_edit_user_introduce_ll != null) {
            view_edit_user_introduce_ll.setOnClickListener(new UserInfoIntroClickListener(this));
        }
        View view_edit_user_interest_ll = hasViews.findViewById(R.id.edit_user_interest_ll);
        if (view_edit_user_interest_ll != null) {
            view_edit_user_interest_ll.setOnClickListener(new UserInfoInterestClickListener(this));
        }
        // Called last, after every field and listener is set, the order the @AfterViews method
        // relies on.
        setupViews();
    }

    @Override
    public void applyAddress(final BeanState state) {
        // The state is applied on a later main-loop pass, not before this call returns.
        handler_.post(new UserInfoStateRunnable(this, state));
    }

    @Override
    public void showUploadResult(final boolean ok, final UserApi userApi) {
        handler_.post(new UserInfoResultRunnable(this, ok, userApi));
    }

    @Override
    public void showUploadFailure() {
        handler_.post(new UserInfoRefreshRunnable(this));
    }

    @Override
    public void refreshViews() {
        // Because this only posts, user stays unassigned until the runnable runs, including after
        // the first call in setupViews.
        handler_.post(new UserInfoReloadRunnable(this));
    }

    @Override
    public void showSaveResult(final boolean ok) {
        handler_.post(new UserInfoFlagRunnable(this, ok));
    }

    @Override
    public void reloadUser() {
        // Each call queues its own task; repeated calls are not merged here.
        BackgroundExecutor.execute(new UserInfoBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void uploadHead(final Intent result) {
        BackgroundExecutor.execute(new UserInfoIntentTask(this, "", 0, "", result));
    }

    @Override
    public void saveField(final int flag) {
        // Returns at once; the server call and showSaveResult follow later.
        BackgroundExecutor.execute(new UserInfoEditTask(this, "", 0, "", flag));
    }

    // Bridges the posted task classes call (by these names): each runs the parent method, so a
    // task never re-enters the override that posted it.
    static void access$4300(ActivityMeUserInfoEdit_ activity) {
        activity.superShowUploadFailure();
    }
    static void access$5600(ActivityMeUserInfoEdit_ activity, Intent result) {
        activity.superUploadHead(result);
    }
    static void access$6400(ActivityMeUserInfoEdit_ activity, BeanState state) {
        activity.superApplyAddress(state);
    }
    static void access$6500(ActivityMeUserInfoEdit_ activity, boolean ok) {
        activity.superShowSaveResult(ok);
    }
    static void access$6600(ActivityMeUserInfoEdit_ activity, boolean ok, UserApi userApi) {
        activity.superShowUploadResult(ok, userApi);
    }
    static void access$6700(ActivityMeUserInfoEdit_ activity) {
        activity.superRefreshViews();
    }
    static void access$6800(ActivityMeUserInfoEdit_ activity) {
        activity.superReloadUser();
    }
    static void callSuperSaveField(ActivityMeUserInfoEdit_ activity, int flag) {
        activity.superSaveField(flag);
    }

    /**
     * A static method cannot call super directly, so each private wrapper invokes the parent's
     * body for its bridge.
     */
    private void superShowUploadFailure() {
        super.showUploadFailure();
    }
    private void superUploadHead(Intent result) {
        super.uploadHead(result);
    }
    private void superApplyAddress(BeanState state) {
        super.applyAddress(state);
    }
    private void superShowSaveResult(boolean ok) {
        super.showSaveResult(ok);
    }
    private void superShowUploadResult(boolean ok, UserApi userApi) {
        super.showUploadResult(ok, userApi);
    }
    private void superRefreshViews() {
        super.refreshViews();
    }
    private void superReloadUser() {
        super.reloadUser();
    }
    private void superSaveField(int flag) {
        super.saveField(flag);
    }

    /**
     * Builds an Intent for this subclass. startForResult tries a support fragment first, then a
     * platform fragment, then the context, so the result returns to whichever of them started it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityMeUserInfoEdit_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
