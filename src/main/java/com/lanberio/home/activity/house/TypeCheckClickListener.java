package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onRoomType3Clicked.
 */
class TypeCheckClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeCheckClickListener(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void onClick(View view) {
      typeActivity.onRoomType3Clicked(view);
   }
}
