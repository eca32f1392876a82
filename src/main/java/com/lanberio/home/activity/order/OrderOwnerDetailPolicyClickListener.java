/*
 * Forwards a click to showPolicy on the owner order detail screen, ignoring which view was
 * clicked.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailPolicyClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailPolicyClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.showPolicy();
  }
}
