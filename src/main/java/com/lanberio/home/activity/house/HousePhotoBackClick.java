/*
 * Calls the photo activity's onBackClick on every click and ignores the clicked view.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class HousePhotoBackClick
  implements View.OnClickListener
{
  final ActivityHmHousePhoto_ activity;
  
  HousePhotoBackClick(ActivityHmHousePhoto_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onBackClick();
  }
}
