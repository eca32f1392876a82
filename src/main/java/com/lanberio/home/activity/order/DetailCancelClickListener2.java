package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onConfirmClick.
 */
class DetailCancelClickListener2 implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailCancelClickListener2(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onConfirmClick();
  }
}
