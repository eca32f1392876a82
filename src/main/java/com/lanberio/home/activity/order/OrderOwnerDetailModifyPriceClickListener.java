/*
 * Forwards a click to openModifyPriceDialog on the owner order detail screen; the clicked view is
 * not passed on.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailModifyPriceClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailModifyPriceClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.openModifyPriceDialog();
  }
}
