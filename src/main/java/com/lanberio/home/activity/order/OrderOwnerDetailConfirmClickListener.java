/*
 * Forwards a click to onConfirmClick on the owner order detail screen; the clicked view is not
 * passed on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailConfirmClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailConfirmClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onConfirmClick();
  }
}
