package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onDeleteClick.
 */
class PhotoRetryClickListener implements View.OnClickListener {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoRetryClickListener(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void onClick(View view) {
      photoActivity.onDeleteClick();
   }
}
