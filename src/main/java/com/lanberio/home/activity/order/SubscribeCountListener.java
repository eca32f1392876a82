package com.lanberio.home.activity.order;

import com.lanberio.home.R;
import com.lanberio.home.common.AddAndSubView;
import com.lanberio.home.util.ToastUtil;

/**
 * Recalculates the price whenever the room count changes, but only after both living dates are
 * chosen.
 */
class SubscribeCountListener implements AddAndSubView.CountChangeListener {
  final ActivityOrderOpSubscribe subscribe;

  SubscribeCountListener(ActivityOrderOpSubscribe activityOrderOpSubscribe) {
    this.subscribe = activityOrderOpSubscribe;
  }

  @Override
  public boolean onAddCount(int count) {
    // Returning true here stops the count change and asks the user to pick dates first.
    if (this.subscribe.startDate == null || this.subscribe.endDate == null) {
      ToastUtil.showToast(this.subscribe, this.subscribe.getString(R.string.please_select_living_date));
      return true;
    }
    // Progress shows until the coupons for the new count arrive; the count is applied before the
    // extra fee and the coupon request use it, and the coupon result refreshes the total.
    this.subscribe.showProgressDialog();
    this.subscribe.guestCount = count;
    this.subscribe.calcExtraFee();
    this.subscribe.fetchCouponList();
    return false;
  }

  @Override
  public boolean onSubCount(int count) {
    if (this.subscribe.startDate == null || this.subscribe.endDate == null) {
      ToastUtil.showToast(this.subscribe, this.subscribe.getString(R.string.please_select_living_date));
      return true;
    }
    this.subscribe.showProgressDialog();
    this.subscribe.guestCount = count;
    this.subscribe.calcExtraFee();
    this.subscribe.fetchCouponList();
    return false;
  }
}
