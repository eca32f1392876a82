package com.lanberio.home.activity.order;

import android.view.View;

/**
 * Sends the clicked view to onCopyClick.
 */
class DetailPhotoClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  DetailPhotoClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.onCopyClick(view);
  }
}
