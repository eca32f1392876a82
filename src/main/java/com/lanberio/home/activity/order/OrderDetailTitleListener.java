/*
 * Handles the title bar of the owner order detail screen: back closes the screen and returns a
 * result when a refresh is needed, and retry reloads the order.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanberio.home.activity.base.BaseLayout;

class OrderDetailTitleListener implements BaseLayout.BaseLayoutCallback {
  final ActivityOrderOwnerDetail detail;

  OrderDetailTitleListener(ActivityOrderOwnerDetail activityOrderOwnerDetail) {
    this.detail = activityOrderOwnerDetail;
  }

  @Override
  public boolean onBackClick(View view) {
    // Without needRefresh no result is set. With a loaded order the caller gets RESULT_OK and the
    // current values; otherwise it gets result code 99, price 0 and hasChanged false.
    if (this.detail.needRefresh) {
      Intent intent = new Intent();
      if (this.detail.order != null) {
        intent.putExtra("hasChanged", this.detail.resultChanged);
        intent.putExtra("FragmentType", this.detail.pageSource);
        intent.putExtra("totalPrice", this.detail.order.totalPrice);
        this.detail.setResult(Activity.RESULT_OK, intent);
      } else {
        intent.putExtra("totalPrice", 0);
        intent.putExtra("hasChanged", false);
        intent.putExtra("FragmentType", this.detail.pageSource);
        this.detail.setResult(99, intent);
      }
    }
    this.detail.finish();
    return true;
  }

  @Override
  public void onReTry(View view) {
    // Shows the loading view first, then calls loadOrder directly on the calling thread.
    this.detail.showLoadingView();
    this.detail.loadOrder();
  }

  @Override
  public void onClickRightImageButton(View view) {
  }

  @Override
  public void onClickRightTextButton(View view) {
  }
}
