package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onAddPhotoClick.
 */
class PhotoNextClickListener implements View.OnClickListener {
   final ActivityHmDetailPhoto_ photoActivity;

   PhotoNextClickListener(ActivityHmDetailPhoto_ photoActivity) {
      this.photoActivity = photoActivity;
   }

   @Override
   public void onClick(View view) {
      photoActivity.onAddPhotoClick();
   }
}
