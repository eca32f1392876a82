/*
 * Hands each click, with its view, to the detail activity's onEditRoomClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailClickFourteenth
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickFourteenth(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onEditRoomClick(view);
  }
}
