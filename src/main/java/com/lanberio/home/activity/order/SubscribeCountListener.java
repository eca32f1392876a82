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
    if (this.subscribe.checkInDate == null || this.subscribe.checkOutDate == null) {
      ToastUtil.showToast(this.subscribe, this.subscribe.getString(R.string.please_select_living_date));
      return true;
    }
    // The price helper is reset before the new quantity is applied, so the total and the price
    // request use the new count.
    this.subscribe.priceHelper.reset();
    this.subscribe.quantity = count;
    this.subscribe.updateTotalPrice();
    this.subscribe.requestPriceInfo();
    return false;
  }

  @Override
  public boolean onSubCount(int count) {
    if (this.subscribe.checkInDate == null || this.subscribe.checkOutDate == null) {
      ToastUtil.showToast(this.subscribe, this.subscribe.getString(R.string.please_select_living_date));
      return true;
    }
    this.subscribe.priceHelper.reset();
    this.subscribe.quantity = count;
    this.subscribe.updateTotalPrice();
    this.subscribe.requestPriceInfo();
    return false;
  }
}
