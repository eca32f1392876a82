package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onSetMainClick.
 */
class PhotoBackClickListener implements View.OnClickListener {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoBackClickListener(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void onClick(View view) {
      photoActivity.onSetMainClick();
   }
}
