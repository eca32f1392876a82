package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to onCopyOrderNoClick.
 */
class DetailConfirmClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailConfirmClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onCopyOrderNoClick();
  }
}
