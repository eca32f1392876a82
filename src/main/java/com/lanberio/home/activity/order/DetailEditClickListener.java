package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onDenyClick.
 */
class DetailEditClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailEditClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onDenyClick(view);
  }
}
