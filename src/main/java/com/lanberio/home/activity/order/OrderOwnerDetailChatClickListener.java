/*
 * Forwards a click, with its view, to startChat on the owner order detail screen; the listener
 * keeps no state of its own.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class OrderOwnerDetailChatClickListener implements View.OnClickListener {
  final ActivityOrderOwnerDetail_ detail;

  OrderOwnerDetailChatClickListener(ActivityOrderOwnerDetail_ activityOrderOwnerDetail_) {
    this.detail = activityOrderOwnerDetail_;
  }

  @Override
  public void onClick(View view) {
    this.detail.startChat(view);
  }
}
