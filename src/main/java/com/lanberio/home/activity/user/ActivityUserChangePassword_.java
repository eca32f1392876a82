/*
 * Runs the change-password screen. It reads the phone number and country code from the launching
 * intent, binds the layout's views once content is set, and attaches click listeners.
 * resetPassword hands the parent's reset work to a background executor, and onResetResult posts
 * the parent's result handling to the main looper, so each part runs on the right thread. View
 * binding only works if onCreate installs this instance's notifier before super.onCreate and sets
 * the layout afterwards. IntentBuilder_ launches the screen from a context or a fragment.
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

public final class ActivityUserChangePassword_
  extends ActivityUserChangePassword
  implements HasViews, OnViewChangedListener
{
  /**
   * These are the extra keys that validateInput reads. ActivityUserLogin.onForgotPasswordClicked
   * puts the same literal strings, so the two sides must stay in step.
   */
  public static final String COUNTRY_CODE_EXTRA = "countryCode";
  public static final String MOBILES_EXTRA = "mobiles";
  /**
   * Holds the listener registered in registerListeners and fires onViewChanged each time content
   * is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so tasks posted from background threads run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this instance's notifier the current one so the registration below attaches to it; the
    // previous notifier is restored right after super.onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Extras are read here, before super.onCreate, so phone and countryCode are already set before
    // any view work.
    registerListeners(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout fires notifyViewChanged, which calls onViewChanged to bind the views;
    // without this call no fields or listeners are set.
    setContentView(R.layout.activity_user_change_password);
  }

  private void registerListeners(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    validateInput();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload re-runs view binding, so the view fields always match whichever
    // content is current.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Only below API level 5 is a first, non-repeated press of key code 4 (KEYCODE_BACK) sent to
    // onBackPressed; on newer levels the event goes straight to super.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Views are looked up by id; any view missing from the layout stays null and gets no listener
    // below.
    this.confirmPasswordEdit = ((EditText)paramHasViews.findViewById(R.id.et_confirm_pwd));
    this.submitButton = ((Button)paramHasViews.findViewById(R.id.bt_confirm));
    this.countryView = ((TextView)paramHasViews.findViewById(R.id.tv_sms_select_country));
    this.verifyCodeButton = ((Button)paramHasViews.findViewById(R.id.bt_retrieve_verify_code));
    this.verifyEdit = ((EditText)paramHasViews.findViewById(R.id.et_verify_password));
    this.phoneEdit = ((EditText)paramHasViews.findViewById(R.id.et_phone_number));
    this.passwordEdit = ((EditText)paramHasViews.findViewById(R.id.et_new_pwd));
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
    if (this.verifyCodeButton != null)
      this.verifyCodeButton.setOnClickListener(new ChangePasswordCodeClickListener(this));
    if (this.countryView != null)
      this.countryView.setOnClickListener(new ChangePasswordBackClickListener(this));
    // initViews runs last, after every field is bound and every listener is attached.
    initViews();
  }

  private void validateInput()
  {
    // Only keys that are present overwrite phone and countryCode; with no extras, both keep their
    // current values.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("mobiles"))
        this.phone = localBundle.getString("mobiles");
      if (localBundle.containsKey("countryCode"))
        this.countryCode = localBundle.getString("countryCode");
    }
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads the extras so a replacement intent updates phone and countryCode.
    validateInput();
  }

  @Override
  public void onResetResult(boolean paramBoolean, UserApi paramUserApi)
  {
    // May be called from a background thread; the posted task runs the parent's handler on the
    // main thread with the same success flag and api.
    this.mainHandler.post(new PasswordChangeResultTask(this, paramBoolean, paramUserApi));
  }

  @Override
  public void resetPassword()
  {
    // Returns at once; the parent's reset logic runs later through PasswordChangeBackgroundTask on
    // the executor.
    BackgroundExecutor.execute(new PasswordChangeBackgroundTask(this, "", 0, ""));
  }

  // The posted task classes call these: each runs the parent method, so a task never
  // re-enters the override that posted it.
  static void callSuperResetPassword(ActivityUserChangePassword_ activity) {
    activity.superResetPassword();
  }

  static void callSuperOnResetResult(ActivityUserChangePassword_ activity, boolean success, UserApi api) {
    activity.superOnResetResult(success, api);
  }

  private void superResetPassword() {
    super.resetPassword();
  }

  private void superOnResetResult(boolean success, UserApi api) {
    super.onResetResult(success, api);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ActivityUserChangePassword_.class);
    }

    @Override
    public void startForResult(int paramInt)
    {
      // The launch target is chosen in order: support fragment, then framework fragment, then the
      // context given to the constructor, so the result goes back to whichever one started it.
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, paramInt);
        return;
      }
      super.startForResult(paramInt);
    }
  }
}
