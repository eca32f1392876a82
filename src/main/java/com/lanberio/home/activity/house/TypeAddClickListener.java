package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onRoomType1Clicked.
 */
class TypeAddClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeAddClickListener(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void onClick(View view) {
      typeActivity.onRoomType1Clicked(view);
   }
}
