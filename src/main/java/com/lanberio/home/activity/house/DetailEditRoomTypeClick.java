/*
 * Hands each click, with its view, to the detail activity's onEditRoomTypeClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailEditRoomTypeClick
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailEditRoomTypeClick(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditRoomTypeClick(view);
  }
}
