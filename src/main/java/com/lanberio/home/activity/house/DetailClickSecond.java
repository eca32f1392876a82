package com.lanberio.home.activity.house;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the photo editor.
 */
class DetailClickSecond
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickSecond(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditPhotoClick(view);
  }
}
