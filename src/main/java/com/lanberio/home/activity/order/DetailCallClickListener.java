package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the click to openModifyPriceDialog.
 */
class DetailCallClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailCallClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.openModifyPriceDialog();
  }
}
