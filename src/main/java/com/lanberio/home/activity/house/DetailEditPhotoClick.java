/*
 * Hands each click, with its view, to the detail activity's onEditPhotoClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditPhotoClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditPhotoClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditPhotoClick(view);
  }
}
