/*
 * Forwards a click and its view to onCopyClick on the owner order detail screen, holding only that
 * screen reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailCopyClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailCopyClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onCopyClick(view);
  }
}
