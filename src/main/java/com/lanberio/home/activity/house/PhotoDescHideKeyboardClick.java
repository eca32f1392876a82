/*
 * Calls the description activity's hideKeyboard on every click and ignores the clicked view.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class PhotoDescHideKeyboardClick
  implements View.OnClickListener
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescHideKeyboardClick(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.hideKeyboard();
  }
}
