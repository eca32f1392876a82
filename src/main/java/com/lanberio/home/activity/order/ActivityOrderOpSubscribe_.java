/*
 * Extends ActivityOrderOpSubscribe to handle view binding, the chat flag from the intent, routing
 * of activity results, and thread hand-offs. onCreate makes viewNotifier current while init_ and
 * the parent onCreate run, so this activity registers as its view listener. The setContentView
 * calls that follow then trigger onViewChanged, which binds the fields, attaches click listeners
 * and calls initViews. The callback methods post runnables to the main-thread handler, and the
 * three loading methods run tasks on BackgroundExecutor. The package-private bridges reach the
 * parent implementations. IntentBuilder_ starts the screen for a result from a support fragment, a
 * platform fragment or the builder's context, in that order of preference.
 */
package com.lanberio.home.activity.order;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.home.api.OrderApi;
import com.lanberio.home.bean.BeanRedPacket;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.common.switchbutton.SwitchButton;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOrderOpSubscribe_
  extends ActivityOrderOpSubscribe
  implements HasViews, OnViewChangedListener
{
  /**
   * Key for the intent extra; readChatExtra checks the same literal, so the two must stay
   * identical.
   */
  public static final String IS_NEED_TO_CHAT_EXTRA = "isNeedToChat";
  /**
   * Holds the listeners registered during init_; every setContentView override notifies them,
   * which is what triggers onViewChanged.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted through it runs on the UI thread whatever thread
   * posts it.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public void onCreate(Bundle paramBundle)
  {
    // Making viewNotifier current first means the registration in init_, and any made during the
    // parent onCreate, land on this notifier. Restoring the previous one afterwards leaves any
    // outer notifier unchanged.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Runs after the notifier is restored; the override below still notifies viewNotifier, so
    // fields stay null until this point and are bound here.
    setContentView(com.lanberio.home.R.layout.activity_order_op_subscribe);
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Read before the parent onCreate, so the parent already sees skipSuccessPage when it runs.
    readChatExtra();
  }

  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each content change rebinds every field, re-attaches listeners and runs initViews again, so
    // calling setContentView twice repeats all of that setup.
    this.viewNotifier.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.notifyViewChanged(this);
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back key handling for devices below API level 5
    if (SdkVersionHelper.getSdkInt() < 5)
      if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
        onBackPressed();
    // Reached after onBackPressed as well, so the parent's key handling always runs.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * findViewById returns null for an id missing from the layout. Fields are assigned even when
   * null, but a listener is attached only when its view exists.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.houseContainer = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_house_touch_compact));
    this.guestCounter = ((AddAndSubView)paramHasViews.findViewById(com.lanberio.home.R.id.ll_num_guest));
    this.airportFeeText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.airport_pick_up_fee));
    this.originalPriceText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_pick_up_fee));
    this.couponAmountText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_red_packet));
    this.certTypeText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_card_type));
    this.phoneEdit = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.et_phone_number));
    this.cleanFeeText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_cleaning_fees));
    this.totalText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_total_price));
    this.insuranceLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.insurance_info_input_layout));
    this.couponDeductText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.discount_money));
    this.insuranceContent = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.price_detail_layout));
    this.extraFeeText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_extra_personnel_fees));
    this.discountText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_discount));
    this.datePickContainer = ((FrameLayout)paramHasViews.findViewById(com.lanberio.home.R.id.bottomlayout));
    this.nameEdit = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.et_real_name));
    this.priceContainer = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_special_price));
    this.sexText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_user_sex));
    this.airportServiceRow = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_pickup_fee));
    this.certNumEdit = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.card_num));
    this.insuranceSwitch = ((SwitchButton)paramHasViews.findViewById(com.lanberio.home.R.id.insurance_switch));
    this.startDateText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_date_begin));
    this.birthdayText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_user_birthday));
    this.insuranceExpandText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.total_money_price_switcher));
    this.airportRow = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.other_service_layout));
    this.prefixText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_select_country));
    this.endDateText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_date_end));
    this.couponText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.avail_discount_card_num));
    this.extraGuestsText = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_extra_personnel_fees_title));
    this.scrollView = ((ScrollView)paramHasViews.findViewById(com.lanberio.home.R.id.sv_subscribe));
    this.relativeLayout = ((RelativeLayout)paramHasViews.findViewById(com.lanberio.home.R.id.relativeLayout));
    this.submitButton = ((Button)paramHasViews.findViewById(com.lanberio.home.R.id.btn_submit_order));
    // Views that have no field are looked up into this reused local only to attach their click
    // listener.
    View localView = paramHasViews.findViewById(com.lanberio.home.R.id.selected_sex_ll);
    if (localView != null)
      localView.setOnClickListener(new SubscribeCancelClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.rl_personage_birthday);
    if (localView != null)
      localView.setOnClickListener(new SubscribeRefreshClickListener(this));
    if (this.prefixText != null)
      this.prefixText.setOnClickListener(new SubscribeTagClickListener(this));
    if (this.certTypeText != null)
      this.certTypeText.setOnClickListener(new SubscribeResetClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.ll_select_date_end);
    if (localView != null)
      localView.setOnClickListener(new SubscribePickClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.ll_select_date_start);
    if (localView != null)
      localView.setOnClickListener(new SubscribeNextClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.ll_discount_card);
    if (localView != null)
      localView.setOnClickListener(new SubscribeAddClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.ll_airport_pickup);
    if (localView != null)
      localView.setOnClickListener(new SubscribeRemoveClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.insurance_help);
    if (localView != null)
      localView.setOnClickListener(new SubscribeCheckClickListener(this));
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new SubscribeSubmitClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.total_price_line);
    if (localView != null)
      localView.setOnClickListener(new SubscribeViewClickListener(this));
    // initViews runs only after every field is bound and every click listener is attached, so it
    // can rely on both.
    initViews();
  }

  private void readChatExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // The flag is only overwritten when the key is present, so a missing extra keeps whatever
    // value skipSuccessPage already had. A screen that needs no chat afterwards skips the success
    // page.
    if ((localBundle != null) && (localBundle.containsKey("isNeedToChat")))
      this.skipSuccessPage = !localBundle.getBoolean("isNeedToChat");
  }

  /**
   * Re-reads the extra for a replacement intent; if that intent lacks the key, skipSuccessPage
   * keeps its previous value.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readChatExtra();
  }

  /**
   * The parent handles the result first. Request codes 100, 1001 and 1002 are then routed with
   * their result code and data unchanged, and any other code gets no further handling here.
   */
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    switch (paramInt1)
    {
    default:
      break;
    case 100:
      onCountryResult(paramInt2, paramIntent);
      break;
    case 1001:
      onCouponResult(paramInt2, paramIntent);
      break;
    case 1002:
      onServiceResult(paramInt2, paramIntent);
    }
  }

  /**
   * Posts to the main looper instead of running on the caller's thread, so the work happens after
   * this call returns.
   */
  public void onOrderCreated(boolean paramBoolean, OrderApi paramOrderApi)
  {
    this.handler_.post(new SubscribeDataRunnable(this, paramBoolean, paramOrderApi));
  }

  /**
   * Same hand-off as onOrderCreated: the list and message go to a runnable on the main thread.
   */
  public void onCouponListLoaded(List<BeanRedPacket> paramList, String paramString)
  {
    this.handler_.post(new SubscribeListRunnable(this, paramList, paramString));
  }

  /**
   * Same hand-off for the success flag and message of the detail load.
   */
  public void onDetailLoaded(boolean paramBoolean, String paramString)
  {
    this.handler_.post(new SubscribeMessageRunnable(this, paramBoolean, paramString));
  }

  public void createOrder(boolean paramBoolean)
  {
    // Runs off the main thread through BackgroundExecutor and returns at once; the insurance flag
    // is forwarded to the task.
    BackgroundExecutor.execute(new SubscribeSaveTask(this, "", 0, "", paramBoolean));
  }

  /**
   * Queues the coupon-list load on BackgroundExecutor without blocking the caller.
   */
  public void fetchCouponList()
  {
    BackgroundExecutor.execute(new SubscribeLoadTask(this, "", 0, ""));
  }

  /**
   * Queues the house-detail load on BackgroundExecutor without blocking the caller.
   */
  public void loadHouseDetail()
  {
    BackgroundExecutor.execute(new SubscribeRefreshTask(this, "", 0, ""));
  }

  // Bridges the posted tasks and runnables call: each runs the parent method, so a task never
  // re-enters the override that posted it.
  void onRequestResult(boolean success, OrderApi orderApi)
  {
    super.onOrderCreated(success, orderApi);
  }

  void onRedPacketsLoaded(List<BeanRedPacket> redPackets, String message)
  {
    super.onCouponListLoaded(redPackets, message);
  }

  void onSubmitResult(boolean success, String message)
  {
    super.onDetailLoaded(success, message);
  }

  void loadSubscribeInfo(boolean insurance)
  {
    super.createOrder(insurance);
  }

  void loadUserInfo()
  {
    super.fetchCouponList();
  }

  void loadPriceInfo()
  {
    super.loadHouseDetail();
  }

  /**
   * Builds the intent for this activity. startForResult picks who launches it, so the result
   * reaches that fragment's or activity's onActivityResult.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<ActivityOrderOpSubscribe_.IntentBuilder_>
  {
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ActivityOrderOpSubscribe_.class);
    }

    public void startForResult(int paramInt)
    {
      // A support fragment is preferred over a platform fragment; with neither set, the builder's
      // own startForResult launches from its context.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, paramInt);
      else
        super.startForResult(paramInt);
    }
  }
}
