package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onRoomType2Clicked.
 */
class TypeEditClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeEditClickListener(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void onClick(View view) {
      typeActivity.onRoomType2Clicked(view);
   }
}
