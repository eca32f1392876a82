/*
 * Forwards a click and the clicked view to onDenyClick on the owner order detail screen, with no
 * state of its own.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailDenyClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailDenyClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onDenyClick(view);
  }
}
