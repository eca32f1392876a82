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
  public static final String IS_NEED_TO_CHAT_EXTRA = "isNeedToChat";
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public void onCreate(Bundle paramBundle)
  {
    // The notifier must be swapped in before init_ and super.onCreate so listeners registered
    // during creation attach to this activity's notifier; the previous one is restored afterwards
    // so other generated classes are not affected.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(com.lanberio.home.R.layout.activity_order_op_subscribe);
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readChatExtra();
  }

  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView overload notifies listeners, so onViewChanged rebinds views whenever
    // the content is replaced, not only on the first call.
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
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  public void onViewChanged(HasViews paramHasViews)
  {
    // Any of these lookups returns null if the id is absent from the current layout; the listener
    // wiring below checks for null before attaching.
    this.houseTouchCompact = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_house_touch_compact));
    this.numGuestView = ((AddAndSubView)paramHasViews.findViewById(com.lanberio.home.R.id.ll_num_guest));
    this.airportPickUpFee = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.airport_pick_up_fee));
    this.pickUpFee = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_pick_up_fee));
    this.redPacket = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_red_packet));
    this.cardType = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_card_type));
    this.phoneNumber = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.et_phone_number));
    this.cleaningFees = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_cleaning_fees));
    this.totalPrice = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_total_price));
    this.insuranceInfoLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.insurance_info_input_layout));
    this.discountMoney = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.discount_money));
    this.priceDetailLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.price_detail_layout));
    this.extraPersonnelFees = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_extra_personnel_fees));
    this.discount = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_discount));
    this.bottomLayout = ((FrameLayout)paramHasViews.findViewById(com.lanberio.home.R.id.bottomlayout));
    this.realName = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.et_real_name));
    this.specialPriceLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_special_price));
    this.userSex = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_user_sex));
    this.pickupFeeLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.ll_pickup_fee));
    this.cardNum = ((EditText)paramHasViews.findViewById(com.lanberio.home.R.id.card_num));
    this.insuranceSwitch = ((SwitchButton)paramHasViews.findViewById(com.lanberio.home.R.id.insurance_switch));
    this.dateBegin = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_date_begin));
    this.userBirthday = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_user_birthday));
    this.totalMoneyPriceSwitcher = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.total_money_price_switcher));
    this.otherServiceLayout = ((LinearLayout)paramHasViews.findViewById(com.lanberio.home.R.id.other_service_layout));
    this.selectCountry = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_select_country));
    this.dateEnd = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_date_end));
    this.availDiscountCardNum = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.avail_discount_card_num));
    this.extraPersonnelFeesTitle = ((TextView)paramHasViews.findViewById(com.lanberio.home.R.id.tv_extra_personnel_fees_title));
    this.scrollView = ((ScrollView)paramHasViews.findViewById(com.lanberio.home.R.id.sv_subscribe));
    this.relativeLayout = ((RelativeLayout)paramHasViews.findViewById(com.lanberio.home.R.id.relativeLayout));
    this.submitButton = ((Button)paramHasViews.findViewById(com.lanberio.home.R.id.btn_submit_order));
    View localView = paramHasViews.findViewById(com.lanberio.home.R.id.selected_sex_ll);
    if (localView != null)
      localView.setOnClickListener(new SubscribeSubmitClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.rl_personage_birthday);
    if (localView != null)
      localView.setOnClickListener(new SubscribeRefreshClickListener(this));
    if (this.selectCountry != null)
      this.selectCountry.setOnClickListener(new SubscribeTagClickListener(this));
    if (this.cardType != null)
      this.cardType.setOnClickListener(new SubscribeResetClickListener(this));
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
      this.submitButton.setOnClickListener(new SubscribeCancelClickListener(this));
    localView = paramHasViews.findViewById(com.lanberio.home.R.id.total_price_line);
    if (localView != null)
      localView.setOnClickListener(new SubscribeViewClickListener(this));
    // afterViews runs only after every field is bound and every click listener is attached, so it
    // can rely on both.
    afterViews();
  }

  private void readChatExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    // The flag is only overwritten when the key is present, so a missing extra keeps whatever
    // value needToChat already had.
    if ((localBundle != null) && (localBundle.containsKey("isNeedToChat")))
      this.needToChat = localBundle.getBoolean("isNeedToChat");
  }

  /**
   * Re-reads the chat flag so a replacement intent takes effect without recreating the activity.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readChatExtra();
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request codes 100, 1001 and 1002 are routed; any other code is handled by the
    // superclass alone.
    switch (paramInt1)
    {
    default:
      break;
    case 100:
      onRequest100Result(paramInt2, paramIntent);
      break;
    case 1001:
      onRequest1001Result(paramInt2, paramIntent);
      break;
    case 1002:
      onRequest1002Result(paramInt2, paramIntent);
    }
  }

  public void onRequestResult(boolean paramBoolean, OrderApi paramOrderApi)
  {
    // Results may arrive on a background thread, so UI work is posted to the main looper's
    // handler.
    this.handler_.post(new SubscribeDataRunnable(this, paramBoolean, paramOrderApi));
  }

  public void onRedPacketsLoaded(List<BeanRedPacket> paramList, String paramString)
  {
    this.handler_.post(new SubscribeListRunnable(this, paramList, paramString));
  }

  public void onSubmitResult(boolean paramBoolean, String paramString)
  {
    this.handler_.post(new SubscribeMessageRunnable(this, paramBoolean, paramString));
  }

  public void loadSubscribeInfo(boolean paramBoolean)
  {
    // These loads run through BackgroundExecutor with an empty id, zero delay and empty serial, so
    // they are not serialized or cancellable by id.
    BackgroundExecutor.execute(new SubscribeSaveTask(this, "", 0, "", paramBoolean));
  }

  public void loadUserInfo()
  {
    BackgroundExecutor.execute(new SubscribeLoadTask(this, "", 0, ""));
  }

  public void loadPriceInfo()
  {
    BackgroundExecutor.execute(new SubscribeRefreshTask(this, "", 0, ""));
  }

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
      // A support fragment takes precedence over a platform fragment, so the result returns to
      // whichever fragment was set, falling back to the context.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, paramInt);
      else
        super.startForResult(paramInt);
    }
  }
}
