/*
 * Calls the description activity's saveDescription on every click and ignores the clicked view.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class PhotoDescSaveClick
  implements View.OnClickListener
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescSaveClick(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.saveDescription();
  }
}
