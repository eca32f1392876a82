/*
 * Hands each click, with its view, to the detail activity's onServiceClick and keeps no state
 * beyond that activity.
 */
package com.lanberio.home.activity.house;

import android.view.View;

class DetailClickEleventh
  implements View.OnClickListener
{
  final ActivityHmDetail_ activity;
  
  DetailClickEleventh(ActivityHmDetail_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.onServiceClick(view);
  }
}
