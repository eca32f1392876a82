/*
 * Subclass of HomeMeFragment that binds view fields and click listeners once the view exists and
 * routes activity results by request code. It also moves three methods off the caller's path.
 * showLoggedOutState and updateUserInfo are posted to the main looper, and fetchUserInfo is handed
 * to BackgroundExecutor instead of running in place. A notifier registered during onCreate fires
 * onViewChanged from onViewCreated; that method fills the fields and ends with onViewsReady.
 */
package com.lanberio.home.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.home.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeMeFragment_
  extends HomeMeFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Set in onCreateView and cleared in onDestroyView; findViewById looks only inside it.
   */
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread calls the
   * overrides.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Let the posted runnables and background task reach the superclass implementations.
  static void callSuperShowLoggedOutState(HomeMeFragment_ fragment)
  {
    fragment.superShowLoggedOutState();
  }

  static void callSuperUpdateUserInfo(HomeMeFragment_ fragment)
  {
    fragment.superUpdateUserInfo();
  }

  static void callSuperFetchUserInfo(HomeMeFragment_ fragment)
  {
    fragment.superFetchUserInfo();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The fragment's own notifier is made current while init_ registers this listener into it, and
    // the previous notifier is put back afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier2 = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier2);
  }
  
  @Override
  public View findViewById(int id)
  {
    // Before onCreateView or after onDestroyView there is no view tree, so lookups return null
    // instead of throwing.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass inflates the layout; keeping the result lets onViewChanged find views in it.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    // Cleared before the superclass teardown so that lookups stop reaching the old view tree.
    this.rootView = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens only after the superclass's onViewCreated returns, so that code cannot rely
    // on the view fields yet.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.avatarView = ((ImageView)hasViews.findViewById(R.id.iv_user_head));
    this.shareCouponView = ((TextView)hasViews.findViewById(R.id.share_text));
    this.tenantLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_my_wallet_manage_parent));
    this.scrollView = ((ScrollView)hasViews.findViewById(R.id.rootView));
    this.nickNameView = ((TextView)hasViews.findViewById(R.id.tv_user_name));
    this.loginHintView = ((TextView)hasViews.findViewById(R.id.tv_certification_text));
    this.becomeLandlordView = ((TextView)hasViews.findViewById(R.id.tv_to_be_house_owner));
    this.iconView = ((ImageView)hasViews.findViewById(R.id.iv_certification_status));
    this.menuLayout = ((LinearLayout)hasViews.findViewById(R.id.bt_identity));
    this.orderCountView = ((TextView)hasViews.findViewById(R.id.order_num));
    this.landlordLayout = ((LinearLayout)hasViews.findViewById(R.id.tab_layout));
    // Each listener lookup is null-checked, so a layout without that id just gets no listener. The
    // casts above still throw if an id names a view of another type.
    View view_ll_my_wallet_manage = hasViews.findViewById(R.id.ll_my_wallet_manage);
    if (view_ll_my_wallet_manage != null) {
      view_ll_my_wallet_manage.setOnClickListener(new MeHeaderClickListener(this));
    }
    View view_my_calander_manage = hasViews.findViewById(R.id.my_calander_manage);
    if (view_my_calander_manage != null) {
      view_my_calander_manage.setOnClickListener(new MeFavoriteClickListener(this));
    }
    View view_ll_red_packet_manage = hasViews.findViewById(R.id.ll_red_packet_manage);
    if (view_ll_red_packet_manage != null) {
      view_ll_red_packet_manage.setOnClickListener(new MeCouponClickListener(this));
    }
    if (this.menuLayout != null) {
      this.menuLayout.setOnClickListener(new MeAddressClickListener(this));
    }
    View view_ll_user_guide = hasViews.findViewById(R.id.ll_user_guide);
    if (view_ll_user_guide != null) {
      view_ll_user_guide.setOnClickListener(new MeProfileClickListener(this));
    }
    View view_ll_my_trip_manage = hasViews.findViewById(R.id.ll_my_trip_manage);
    if (view_ll_my_trip_manage != null) {
      view_ll_my_trip_manage.setOnClickListener(new MeWalletClickListener(this));
    }
    View view_my_order_manage = hasViews.findViewById(R.id.my_order_manage);
    if (view_my_order_manage != null) {
      view_my_order_manage.setOnClickListener(new MeHelpClickListener(this));
    }
    View view_my_house_manage = hasViews.findViewById(R.id.my_house_manage);
    if (view_my_house_manage != null) {
      view_my_house_manage.setOnClickListener(new MeFeedbackClickListener(this));
    }
    if (this.nickNameView != null) {
      this.nickNameView.setOnClickListener(new MeMessageClickListener(this));
    }
    if (this.becomeLandlordView != null) {
      this.becomeLandlordView.setOnClickListener(new MeSettingsClickListener(this));
    }
    if (this.avatarView != null) {
      this.avatarView.setOnClickListener(new MeLogoutClickListener(this));
    }
    View me_setting = hasViews.findViewById(R.id.ll_me_setting);
    if (me_setting != null) {
      me_setting.setOnClickListener(new MeOrderClickListener(this));
    }
    // Called last, after every field and listener is set.
    onViewsReady();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 101 to 109, 111 and 112 each go to their own handler with only the result
    // code; the Intent is not passed on. Any other code, 110 included, is ignored.
    switch (requestCode)
    {
    default: 
      break;
    case 101: 
      onSettingResult(resultCode);
      break;
    case 102: 
      onOwnerResult(resultCode);
      break;
    case 103: 
      onOrderOwnerResult(resultCode);
      break;
    case 104: 
      onHmResult(resultCode);
      break;
    case 105: 
      onCalendarResult(resultCode);
      break;
    case 106: 
      onCollectionResult(resultCode);
      break;
    case 107: 
      onTenantOrderResult(resultCode);
      break;
    case 108: 
      onRedPacketResult(resultCode);
      break;
    case 109: 
      onInviteResult(resultCode);
      break;
    case 111: 
      onCertificationResult(resultCode);
      break;
    case 112: 
      onUserInfoResult(resultCode);
    }
  }
  
  @Override
  public void showLoggedOutState()
  {
    // Queued even when already on the UI thread, so the state change happens after the current
    // message finishes.
    this.handler_.post(new MeDataRefreshRunnable(this));
  }
  
  @Override
  public void updateUserInfo()
  {
    this.handler_.post(new MeCacheRefreshRunnable(this));
  }
  
  @Override
  public void fetchUserInfo()
  {
    // Returns at once because the fetch runs on a BackgroundExecutor thread, so callers cannot
    // expect the user fields to be updated on return.
    BackgroundExecutor.execute(new MeBackgroundTask(this, "", 0, ""));
  }

  /**
   * Java allows super calls only inside instance methods of this class, so these private bridges
   * are what the static callSuper methods call.
   */
  private void superShowLoggedOutState()
  {
    super.showLoggedOutState();
  }

  private void superUpdateUserInfo()
  {
    super.updateUserInfo();
  }

  private void superFetchUserInfo()
  {
    super.fetchUserInfo();
  }
}
