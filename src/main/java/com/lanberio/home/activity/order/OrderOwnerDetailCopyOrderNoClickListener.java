/*
 * Forwards a click to onCopyOrderNoClick on the owner order detail screen; the clicked view is
 * dropped, so no argument is passed.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailCopyOrderNoClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailCopyOrderNoClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onCopyOrderNoClick();
  }
}
