package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that hides the soft keyboard.
 */
class PhotoDescClickOne
  implements View.OnClickListener
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescClickOne(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.hideKeyboard();
  }
}
