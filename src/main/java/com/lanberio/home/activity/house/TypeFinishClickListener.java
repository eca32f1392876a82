package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Despite its name, this listener calls onBackClicked.
 */
class TypeFinishClickListener implements View.OnClickListener {
   final ActivityHmDetailRoomType_ typeActivity;

   TypeFinishClickListener(ActivityHmDetailRoomType_ typeActivity) {
      this.typeActivity = typeActivity;
   }

   @Override
   public void onClick(View view) {
      typeActivity.onBackClicked();
   }
}
