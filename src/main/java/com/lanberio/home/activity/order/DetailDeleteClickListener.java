package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to showPolicy.
 */
class DetailDeleteClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailDeleteClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.showPolicy();
  }
}
