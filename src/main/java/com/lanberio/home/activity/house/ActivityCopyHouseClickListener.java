package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Forwards a click from any view it is attached to to goBack, without checking which
 * view was clicked.
 */
class ActivityCopyHouseClickListener implements View.OnClickListener {
  final ActivityCopyHouse_ activity;

  ActivityCopyHouseClickListener(ActivityCopyHouse_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.goBack();
  }
}
